/*
 * Pager adapter that makes one image page per URI in its own list and reports each page that
 * becomes current. Pages are fragments built from the URI alone, so the pager can destroy and
 * recreate them.
 */
package picker.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * One full-screen page per image URI; tells the listener which page is shown.
 */
public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

    public interface OnPrimaryItemSetListener {
        void onPrimaryItemSet(int position);
    }

    /**
     * May be null; no page event is then reported.
     */
    private final OnPrimaryItemSetListener mListener;
    private final List<Uri> mUris = new ArrayList<>();

    public PreviewPagerAdapter(FragmentManager fm, OnPrimaryItemSetListener listener, List<Uri> uris) {
        super(fm);
        mListener = listener;
        addAll(uris);
    }

    /** Replaces the pages with these images. */
    public void addAll(List<Uri> uris) {
        // Replaces the list but does not notify the pager; after a later call the owner must call
        // notifyDataSetChanged.
        mUris.clear();
        if (uris != null) {
            mUris.addAll(uris);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for each call, and the state pager keeps the saved state of
        // pages it removes.
        return PreviewFragment.newInstance(mUris.get(position));
    }

    @Override
    public int getCount() {
        return mUris.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls setPrimaryItem on each layout pass, so the listener can receive the same
        // position many times.
        if (mListener != null) {
            mListener.onPrimaryItemSet(position);
        }
    }

    /** A page showing one image. */
    public static class PreviewFragment extends Fragment {
        private static final String ARG_URI = "uri";

        /**
         * The URI goes into the arguments so the fragment can be recreated without this adapter.
         */
        static PreviewFragment newInstance(Uri uri) {
            PreviewFragment fragment = new PreviewFragment();
            Bundle args = new Bundle();
            args.putParcelable(ARG_URI, uri);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(inflater.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // requireArguments throws when no arguments are set, so pages must be made through
            // newInstance.
            Glide.with(this).load((Uri) requireArguments().getParcelable(ARG_URI)).into(image);
            return image;
        }
    }
}
