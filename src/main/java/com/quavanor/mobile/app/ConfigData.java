/*
 * Holds shared session data in one lazily created instance: the project and organisation list,
 * permission and role records, branch home data, search history and lookup lists. Several of these
 * values are mirrored as serialized files under the app cache directory so they outlast the
 * process. Their getters read the file only when the field is null (or, for the organisation list,
 * empty), and their setters replace the field and rewrite the file. The role-id string is memoised
 * and reset whenever role info is set. clearCache drops the instance, so the next getInstance
 * starts empty and reloads from any files that remain.
 */
package com.quavanor.mobile.app;

import android.text.TextUtils;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.entities.BranchHomeDataVo;
import com.quavanor.mobile.entities.PermissionEnum;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.mobile.entities.UserPermissionVo;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.DataUtils;
import com.quavanor.mobile.utils.IOUtils;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.option.output.user.Role;
import com.quavanor.nh.ddxf.option.output.user.UserRoleListOutput;
import com.quavanor.nh.ddxf.option.output.working.ProcessTypeOutput;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.quavanor.nh.ddxf.pojo.user.AreaOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局数据
 */

public class ConfigData {

    /**
     * Set by getInstance and reset to null by clearCache; the check-then-create there has no
     * locking.
     */
    private static ConfigData instance;

    private List<OrgModel> orgModelList = null;                 //拥有所有的楼盘列表
    private UserPermissionOutput userPermission = null;             //登录用户权限信息
    private Map<String, List<OrgModel>> permissionOrgModelMap = null;          //拥有某一种权限的楼盘列表
    private List<AreaOutput> areaOutputs = null;
    private UserRoleListOutput userRoleInfo = null;

    private BranchHomeDataVo branchHomeDataVo = null;  //获取楼盘、门店部门1
    /**
     * Comma-joined role ids built by getEventRoles, and reset to null by setUserRoleInfo so they
     * are rebuilt from the new roles.
     */
    private String eventRoleStr = null;
    private List<ProcessTypeOutput> processTypeOutputList = null;   //流程审批权限列表

    public static ConfigData getInstance() {
        if (instance == null) {
            instance = new ConfigData();
        }
        return instance;
    }

    public List<OrgModel> getOrgModelList() {
        // An empty list in memory also triggers a file read, so a non-empty list stored on disk
        // replaces one that was set empty.
        if (CollectionUtils.isEmpty(this.orgModelList)) {
            this.orgModelList = (List<OrgModel>) IOUtils.readObjectFromFile(BaseApplication.getApplication().getCacheDir() + "/shopList.data");
        }
        // This method never returns null: if nothing is read, callers get a fresh empty list,
        // which is not written to disk.
        if (orgModelList == null) {
            orgModelList = new ArrayList<>();
        }
        return orgModelList;
    }

    public synchronized void setOrgModelList(List<OrgModel> orgModelList) {
        this.orgModelList = orgModelList;
        // A null argument clears only memory; the file keeps the last list, and the next
        // getOrgModelList call reloads it.
        if (orgModelList != null) {
            IOUtils.writeObjectToFile(orgModelList, BaseApplication.getApplication().getCacheDir() + "/shopList.data");
        }
    }

    /**
     * 设置拥有某一种权限的楼盘列表
     */
    public void setPermissionOrgModel(String permissionKey, List<OrgModel> orgModels) {
        if (permissionOrgModelMap == null) {
            permissionOrgModelMap = new HashMap<>();
        }
        // A repeated key replaces the earlier list; this map is kept only in memory and is lost
        // when the instance is cleared.
        permissionOrgModelMap.put(permissionKey, orgModels);
    }

    public UserRoleListOutput getUserRoleInfo() {
        if(userRoleInfo == null){
            userRoleInfo = (UserRoleListOutput) IOUtils.readObjectFromFile(BaseApplication.getApplication().getCacheDir() + "/userRoleInfo.data");

        }
        return userRoleInfo;
    }

    public void setUserRoleInfo(UserRoleListOutput userRoleInfo) {
        this.userRoleInfo = userRoleInfo;
        this.eventRoleStr = null;

        // The old file is deleted before writing, so a null argument leaves no stale roles on
        // disk.
        IOUtils.deleteFile(BaseApplication.getApplication().getCacheDir() + "/userRoleInfo.data");

        if (this.userRoleInfo != null) {
            IOUtils.writeObjectToFile(this.userRoleInfo, BaseApplication.getApplication().getCacheDir() + "/userRoleInfo.data");

        }
    }


    /**
     * 获取拥有某一种权限的楼盘列表
     */
    public List<OrgModel> getPermissionOrgModel(String permissionKey) {
        if (permissionOrgModelMap == null) {
            permissionOrgModelMap = new HashMap<>();
        }
        // Returns null for any key that was never set.
        return permissionOrgModelMap.get(permissionKey);
    }

    public void setUserPermission(UserPermissionOutput userPermission) {
        this.userPermission = userPermission;

        //清除缓存的权限
        IOUtils.deleteFile(BaseApplication.getApplication().getCacheDir() + "/userPermissionInfo.data");

        if (userPermission != null) {
            //缓存权限
            IOUtils.writeObjectToFile(userPermission, BaseApplication.getApplication().getCacheDir() + "/userPermissionInfo.data");
        }
    }

    /**
     * 获取所有的权限列表
     */
    public UserPermissionOutput getUserPermission() {
        if(userPermission == null){
            userPermission = (UserPermissionOutput) IOUtils.readObjectFromFile(BaseApplication.getApplication().getCacheDir() + "/userPermissionInfo.data");
        }
        return userPermission;
    }

    public List<UserPermissionVo> getUserPermissionList() {
        // getUserPermission is called first so the field is loaded from disk before it is read
        // directly.
        if(getUserPermission() != null && CollectionUtils.isNotEmpty(userPermission.getUserResourceList())){
            return userPermission.getUserResourceList();
        }else {
            return new ArrayList<>();
        }
    }

    /**
     * 获取楼盘、门店1
     */
    public BranchHomeDataVo getBranchHomeDataVo() {
        if(branchHomeDataVo==null) {
            branchHomeDataVo = (BranchHomeDataVo) IOUtils.readObjectFromFile(BaseApplication.getApplication().getCacheDir() + "/branchHome.data");
        }
        return branchHomeDataVo;
    }

    public void setBranchHomeDataVo(BranchHomeDataVo branchHomeDataVo) {
        this.branchHomeDataVo = branchHomeDataVo;
        // Unlike the role and permission setters, a null argument neither deletes nor rewrites the
        // file, so the getter will reload the older data.
        if (this.branchHomeDataVo != null) {
            //先清除门店部门1的数据，然后保存本次接口获取到的数据
            IOUtils.deleteFile(BaseApplication.getApplication().getCacheDir() + "/branchHome.data");

            //保存门店部门1
            IOUtils.writeObjectToFile(this.branchHomeDataVo, BaseApplication.getApplication().getCacheDir() + "/branchHome.data");

        }
    }
    /**
     * 判断是否有这个权限
     */
    public boolean hasPermission(PermissionEnum pe) {
        // Loads from disk through getUserPermission when the field is not yet set.
        if (pe == null || getUserPermission() == null
                || !CollectionUtils.isNotEmpty(userPermission.getUserResourceList())) {
            return false;
        }
        boolean result = false;
        List<UserPermissionVo> list = userPermission.getUserResourceList();
        // Only the first entry whose name matches decides the result. For example, entries [A:0,
        // A:1] checked for key A give false, because the loop breaks at the first match.
        for (UserPermissionVo upv : list) {
            if (upv != null && upv.getResourceName() != null &&
                    upv.getResourceName().equals(pe.getKey())) {
                if (upv.getHasPermission() == 1) {
                    result = true;
                }
                break;
            }
        }
        return result;
    }

    /**
     * 缓存全局搜索的搜索记录
     */
    public void setProjectSearchHistory(List<House> list) {
        // Keeps only the first 10 entries; for example, a 15-item list is stored as items 0 to 9.
        if (list != null && list.size() > 10) {
            // subList views are not serializable, so copy them
            list = new ArrayList<>(list.subList(0, 10));
        }

        IOUtils.writeObjectToFile(list,
                BaseApplication.getApplication().getCacheDir() + "/project_search_history.data");
    }

    /**
     * 获取历史cache的搜索记录项目列表
     */
    public List<House> getProjectSearchHistory() {
        List<House> housesList;
        // The file is read fresh on every call with no in-memory copy, and the result may be null.
        housesList = (List<House>) IOUtils.readObjectFromFile(BaseApplication.getApplication().getCacheDir() + "/project_search_history.data");

        return housesList;
    }

    /**
     * 清除楼盘列表数据
     */
    public void clearBranchData() {
        IOUtils.deleteFile(BaseApplication.getApplication().getCacheDir() + "/shopList.data");
        // With the file deleted, the next getOrgModelList call returns an empty list.
        orgModelList = null;
    }

    public void clearData(){
        IOUtils.deleteFile(BaseApplication.getApplication().getCacheDir() + "/shopList.data");
        // The list file is deleted first, then the general cache, then clearCache drops the
        // instance.
        DataUtils.clearAllCache(BaseApplication.getApplication());
        clearCache();
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // All in-memory fields are dropped with the instance, but callers holding the old
        // reference still see its values.
        instance = null;
        DataUtils.clearAllCacheFiles(CommonConstant.IMAGE_CACHE_PATH);
        DataUtils.clearAllCacheFiles(CommonConstant.FILE_CACHE_PATH);
        DataUtils.clearAllCacheFiles("/userPermissionInfo.data");
    }

    public List<ProcessTypeOutput> getProcessTypeOutputList() {
        // Kept only in memory: null until set, and lost when the instance is cleared.
        return processTypeOutputList;
    }

    public void setProcessTypeOutputList(List<ProcessTypeOutput> processTypeOutputList) {
        this.processTypeOutputList = processTypeOutputList;
    }

    //获取用户的最大角色名称
    public String getMaxRoleName(){
        String roleName = null;
        if(getUserRoleInfo() != null){
            roleName = getUserRoleInfo().getMaxRoleName();
        }
        // Returns an empty string rather than null when there is no role info or no name.
        return roleName == null ? "" : roleName;
    }

    //获取用户角色数据权限
    public String getEventRoles(){
        // Only a non-empty cached value is returned, so an empty result is recomputed on each
        // call.
        if(!TextUtils.isEmpty(eventRoleStr)){
            return eventRoleStr;
        }
        if(getUserRoleInfo() != null){
            StringBuilder roleStr = new StringBuilder();
            // The field read here was filled by the getUserRoleInfo call just above.
            List<Role> roleList = userRoleInfo.getRoleList();
            if(roleList != null){
                for (Role role:roleList) {
                    // For example, role ids 3 and 7 give "3,7,", and the trailing comma is removed
                    // below.
                    roleStr.append(role.getRoleId()).append(",");
                }
            }
            if(roleStr.length() > 0){
                roleStr.deleteCharAt(roleStr.length() - 1);
            }
            eventRoleStr = roleStr.toString();
            return eventRoleStr;
        }
        // Without role info the empty result is not memoised.
        return "";
    }

    public List<AreaOutput> getAreaOutputs() {
        return areaOutputs;
    }

    public void setAreaOutputs(List<AreaOutput> areaOutputs) {
        this.areaOutputs = areaOutputs;
    }


}
