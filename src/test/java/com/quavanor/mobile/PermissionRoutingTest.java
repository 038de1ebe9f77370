/*
 * Checks the permission lookup on the ConfigData singleton, and the mapping from link actions to
 * routes. Permissions are loaded as a list of key-and-flag entries. For a key that appears more
 * than once, only its first entry decides. The list also has to come back after the in-memory copy
 * is dropped. Because the singleton is shared, tearDown clears it after every test.
 */
package com.quavanor.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.entities.PermissionEnum;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.mobile.entities.UserPermissionVo;
import com.quavanor.mobile.utils.ARouterUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The permission rules the home entries rest on, and the action-to-route mapping of links. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRoutingTest {

    @After
    public void tearDown() {
        // The singleton outlives each test, so its permissions are cleared to keep tests from
        // seeing each other's data.
        ConfigData.getInstance().clearData();
    }

    @Test
    public void aPermissionCountsOnlyWhenItsFirstEntryGrantsIt() {
        ConfigData data = ConfigData.getInstance();
        // With nothing loaded, every lookup is false.
        assertFalse(data.hasPermission(PermissionEnum.HOME_ENTER_BOOK));

        // HOME_HANDLE_RECORD comes first with 0 and then with 1; the false result below shows the
        // first entry decides.
        data.setUserPermission(permissions(
                vo(PermissionEnum.HOME_ENTER_BOOK.getKey(), 1),
                vo(PermissionEnum.HOME_HANDLE_RECORD.getKey(), 0),
                vo(PermissionEnum.HOME_HANDLE_RECORD.getKey(), 1)));

        assertTrue(data.hasPermission(PermissionEnum.HOME_ENTER_BOOK));
        assertFalse(data.hasPermission(PermissionEnum.HOME_HANDLE_RECORD));
        // A key that is not in the list, and a null key, are both false.
        assertFalse(data.hasPermission(PermissionEnum.HOME_CONFIRM_GUIDE));
        assertFalse(data.hasPermission(null));
    }

    @Test
    public void permissionsSurviveARestartThroughTheCacheFile() {
        ConfigData.getInstance().setUserPermission(permissions(vo(PermissionEnum.HOME_ENTER_BOOK.getKey(), 1)));
        // clearCache drops what is held in memory, so the checks below must get the permissions
        // back from the cache file.
        ConfigData.getInstance().clearCache();

        ConfigData restarted = ConfigData.getInstance();
        // hasPermission loads the cache file through getUserPermission.
        assertTrue(restarted.hasPermission(PermissionEnum.HOME_ENTER_BOOK));
        // The reloaded list holds the one entry that was stored.
        assertEquals(1, restarted.getUserPermissionList().size());
        // A second lookup after loading gives the same answer.
        assertTrue(restarted.hasPermission(PermissionEnum.HOME_ENTER_BOOK));
    }

    @Test
    public void actionsMapToTheirModulesRoutes() {
        // A short action gets its module's route, while an action that is already a full route
        // passes through unchanged.
        assertEquals("/common/page/webview", ARouterUtils.INSTANCE.actionToPath("/webview"));
        assertEquals("/order/page/purchase_reslut_list", ARouterUtils.INSTANCE.actionToPath("/purchase_reslut_list"));
        assertEquals("/project/page/project_detail", ARouterUtils.INSTANCE.actionToPath("/project/page/project_detail"));
    }

    private static UserPermissionOutput permissions(UserPermissionVo... list) {
        UserPermissionOutput out = new UserPermissionOutput();
        out.setUserResourceList(Arrays.asList(list));
        return out;
    }

    /**
     * has is the flag as stored: 1 grants the permission and 0 does not.
     */
    private static UserPermissionVo vo(String key, int has) {
        UserPermissionVo vo = new UserPermissionVo();
        vo.setResourceName(key);
        vo.setHasPermission(has);
        return vo;
    }
}
