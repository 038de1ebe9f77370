/*
 * Sets up the host around the app's Application.onCreate. prepareRoutes must run before it and
 * pointAtBackend after it. backend() and storage() each start one server per JVM, on first use,
 * and hand its URL to the app's HTTP settings. Route discovery lists the classes in the ARouter
 * routes package. It reads them from class-path folders and jars and writes them, with the
 * installed version name and code, into ARouter's cache preferences.
 */
package host;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.app.UserSpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import backend.BackendStub;
import storagehost.StorageHost;

/**
 * The host's part under Robolectric, done before the app's Application.onCreate: starts the
 * backend stand-in on the data folder named by -Dbackend.data (default: the tests' data), points
 * the app's IP setting at it (and the upload SDK at the storage stand-in), and hands ARouter the route classes of the class path through the
 * cache that ARouter reads when it is not a new install (Android would scan the APK's dex files).
 */
public final class Host {

    /**
     * The routes package as a resource path. add turns it into a package name by swapping '/' for
     * '.'.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";
    /**
     * Shared by every test in the JVM and created on first use under the class lock. The runs
     * reuse one server each.
     */
    private static BackendStub backend;
    private static StorageHost storage;

    private Host() {
    }

    /**
     * Synchronized, so two first calls start only one server. A relative data path is made
     * absolute against the working folder. When start fails, the field stays null and the next
     * call tries again.
     */
    public static synchronized BackendStub backend() {
        if (backend == null) {
            String data = System.getProperty("backend.data", "src/test/resources/backend");
            try {
                // IOException is wrapped unchecked, so callers need not declare it.
                backend = BackendStub.start(new File(data).getAbsoluteFile());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** The storage host's stand-in, where the app's uploads go. */
    public static synchronized StorageHost storage() {
        if (storage == null) {
            try {
                storage = StorageHost.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return storage;
    }

    /**
     * Before Application.onCreate: the route classes for ARouter.init. Robolectric keeps the
     * classes of one run for every test, so ARouter is first set back to the state of a new
     * process (not initialized, no routes), as each app start on Android finds it, and the IM
     * kit's listeners are dropped.
     */
    public static void prepareRoutes(Application app) {
        try {
            // Both launcher classes keep a static hasInit flag. Both are cleared, and then
            // Warehouse.clear empties the route tables, which is invoked reflectively with a null
            // receiver since it is static.
            reset("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            reset("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            // nor do the IM kit and the IM SDK stand-in hold the listeners of an earlier app start
            clearList(com.prinonia.tim.FddTimUtil.getInstance(), "mListeners");
            clearList(com.tencent.imsdk.TIMManager.getInstance(), "messageListeners");
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // Mode 0 is private mode. commit writes synchronously, so the route set and version
            // are stored before onCreate reads them.
            SharedPreferences.Editor cache = app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit();
            cache.putStringSet("ROUTER_MAP", routeClasses());
            cache.putString("LAST_VERSION_NAME", info.versionName);
            cache.putInt("LAST_VERSION_CODE", info.versionCode);
            cache.commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * After Application.onCreate (UserSpManager needs the app): the IP setting, and the base URL
     * that the splash takes from it (for screens a test opens without the splash).
     */
    public static void pointAtBackend(Application app) {
        // backend() also starts the server if no earlier call has.
        UserSpManager.getInstance(app).setIP(backend().url());
        CommonConstant.getInstance().setUrlDefault(backend().url());
        // the card-pay servers' address settings: this machine, never the hosts the code names
        com.zenbevio.http.RequestHelper.serverUrl = backend().url();
        com.norvedex.utils.BasicHttpClient.server = backend().url();
        com.norvedex.core.model.AnalysisDomain.addressIp = "127.0.0.1";
        // the upload SDK's query host (its default zone asks it for the bucket's upload hosts): the
        // storage stand-in; the SDK's upload log host is not used
        try {
            // ucServer is set reflectively on the shared AutoZone.autoZone instance, so every
            // upload that uses the default zone asks the storage server for its hosts.
            Field uc = com.qiniu.android.common.AutoZone.class.getDeclaredField("ucServer");
            uc.setAccessible(true);
            uc.set(com.qiniu.android.common.AutoZone.autoZone, storage().url());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.qiniu.android.collect.Config.isUpload = false;
    }

    /**
     * Sets a static field, hence the null receiver; setAccessible lets private fields be reached.
     */
    private static void reset(String cls, String field, Object value) throws ReflectiveOperationException {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * The field is looked up on the owner's own runtime class only, not on its superclasses.
     */
    private static void clearList(Object owner, String field) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        ((List<?>) f.get(owner)).clear();
    }

    /**
     * getResources returns every class-path entry that contains the routes folder, whether a
     * folder or a jar. A folder is listed one level deep, with listFiles null treated as empty. A
     * jar is scanned in full. Other URL protocols are ignored.
     */
    private static Set<String> routeClasses() throws IOException {
        Set<String> names = new HashSet<>();
        Enumeration<URL> dirs = Host.class.getClassLoader().getResources(ROUTES);
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.getPath()).listFiles();
                for (File f : files == null ? new File[0] : files) {
                    add(names, f.getName());
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.startsWith(ROUTES + "/")) {
                        // Keeps the name after the prefix. Entries in deeper folders still contain
                        // '/' and are dropped by add.
                        add(names, n.substring(ROUTES.length() + 1));
                    }
                }
            }
        }
        return names;
    }

    private static void add(Set<String> names, String file) {
        // Only class files directly in the routes package count. For example, "X.class" becomes
        // "com.alibaba.android.arouter.routes.X", and "$" in inner class names is kept.
        if (file.endsWith(".class") && !file.contains("/")) {
            names.add(ROUTES.replace('/', '.') + "." + file.substring(0, file.length() - 6));
        }
    }
}
