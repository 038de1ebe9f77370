/*
 * Serves an approval detail with one zip attachment, opens the cost report page, and follows the
 * attachment through to the file viewer. setUp copies the stored detail fixture, adds an attaches
 * array with the zip's URL, and writes a two-entry zip into the BackendStub folder. The test taps
 * the attachment row, expects FileListActivity with two unpacked names, builds that page from the
 * same intent, then taps the document row and expects TbsOpenFileActivity with its URL and title.
 */
package com.quavanor.process;

import host.Finger;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrivo.main.webx5.TbsOpenFileActivity;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;
import com.quavanor.process.ui.FileListActivity;
import com.quavanor.process.ui.ProcessProjectCostReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: a zip attached to an approval is downloaded, unpacked and listed, and a listed file opens in the file viewer. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentTest {
    /**
     * Started per test in setUp over its own temp folder and stopped through TestBackend in
     * tearDown.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // A private folder, so changing the detail fixture here does not touch the shared
        // resources copy.
        File data = Files.createTempDirectory("attach").toFile();
        backend = BackendStub.start(data);
        // Inserts the attaches array just before the canAudit key, so the JSON stays valid without
        // parsing it; the URL needs the stub's port, known only after start.
        String detail = new String(Files.readAllBytes(new File("src/test/resources/backend/app/transaction/audit/detail.json").toPath()),
                StandardCharsets.UTF_8).replace("\"canAudit\"", "\"attaches\":[\"" + backend.url() + "/files/plan.zip\"],\"canAudit\"");
        // Written under the stub folder with the same relative path as the fixture.
        write(new File(data, "app/transaction/audit/detail.json"), detail.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // Two entries, one document and one image; each holds its own name as content, since
            // only names and counts are checked.
            for (String name : new String[]{"plan.pdf", "site.jpg"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        // Saved with a .json name so the stub serves it like any answer; the bytes stay raw zip.
        write(new File(data, "files/plan.zip.json"), zip.toByteArray());
        UserSpManager.getInstance(RuntimeEnvironment.getApplication()).setIP(backend.url());
        // Both app URL settings point at the stub, as TestServer does.
        CommonConstant.getInstance().setUrlDefault(backend.url());
    }

    private static void write(File file, byte[] bytes) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void zipIsUnpackedIntoAFileList() throws Exception {
        ProcessProjectCostReportActivity detail = Robolectric.buildActivity(ProcessProjectCostReportActivity.class,
                new Intent().putExtra("businessId", 3101L)).setup().visible().get();
        RecyclerView files = detail.findViewById(R.id.rvFile);
        // One attachment URL was served, so exactly one row is expected once the detail has
        // loaded.
        assertTrue(TestBackend.await(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1));
        // Lays the list out so its view holders exist before one is tapped.
        Finger.reveal(files);
        Finger.tap(files.findViewHolderForAdapterPosition(0).itemView);

        // Download and unpacking run off the main thread, so the start of the next page is
        // awaited.
        assertTrue(TestBackend.await(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), list.getComponent().getClassName());
        // Both zip entries are expected in the content extra, unpacked into a serializable list of
        // names.
        List<String> unpacked = (List<String>) list.getSerializableExtra("content");
        assertEquals(2, unpacked.size());

        FileListActivity fileList = Robolectric.buildActivity(FileListActivity.class, list).setup().visible().get();
        // Of the two unpacked files, one is expected in the image picker.
        assertEquals(1, ((ImagePickerLayout) fileList.findViewById(R.id.iplImgs)).getMedias().size());
        RecyclerView docs = fileList.findViewById(R.id.rvFiles);
        // The other is expected as the single document row.
        assertEquals(1, docs.getAdapter().getItemCount());

        Finger.reveal(docs);
        TestBackend.routeFromThisApplication();
        Finger.tap(docs.findViewHolderForAdapterPosition(0).itemView);
        // The viewer is started through the application, so its shadow is checked instead of the
        // activity's.
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TbsOpenFileActivity.class.getName(), open.getComponent().getClassName());
        // The URL is shown in the failure message; it must end with the document's file name.
        assertTrue(open.getStringExtra("url"), open.getStringExtra("url").endsWith("plan.pdf"));
        // The title is the file name without its extension.
        assertEquals("plan", open.getStringExtra("title"));
    }
}
