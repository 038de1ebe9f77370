/*
 * Carries the picker's two options, a selection limit and a camera flag, through an Android Parcel
 * so they survive being passed between components. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, int then byte, or every value read back shifts.
 */
package picker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the picker may show: at most maxSelectable images, and whether the camera is offered.
 */
public class SelectionSpec implements Parcelable {

    /**
     * Defaults to 1, so a spec whose setter is never called allows a single pick.
     */
    private int maxSelectable = 1;
    private boolean enableCamera;

    public SelectionSpec() {
    }

    protected SelectionSpec(Parcel in) {
        maxSelectable = in.readInt();
        // The flag travels as one byte, and any nonzero byte reads back as true.
        enableCamera = in.readByte() != 0;
    }

    public int getMaxSelectable() {
        return maxSelectable;
    }

    public void setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxSelectable);
        dest.writeByte((byte) (enableCamera ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this static field by name to rebuild specs, and each rebuild goes
     * through the Parcel constructor above.
     */
    public static final Creator<SelectionSpec> CREATOR = new Creator<SelectionSpec>() {
        @Override
        public SelectionSpec createFromParcel(Parcel in) {
            return new SelectionSpec(in);
        }

        @Override
        public SelectionSpec[] newArray(int size) {
            return new SelectionSpec[size];
        }
    };
}
