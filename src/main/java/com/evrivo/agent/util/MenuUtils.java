/*
 * Builds the three-level `Menu` tree used for a region filter from a district list. The root has
 * depth 2, id "0" and the name 区域. Each district becomes a depth-1 child, and each of its blocks
 * or sections becomes a depth-0 grandchild. The two builders follow the same steps and differ only
 * in their input types: `DistrictModel` with `BlockModel`, or `DistrictInfo` with `SectionInfo`. A
 * null or empty input yields a root whose submenus are never set.
 */
package com.evrivo.agent.util;

import com.evrivo.agent.entity.DistrictInfo;
import com.evrivo.agent.entity.SectionInfo;
import com.evrivo.agent.event.Menu;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.pojo.city.BlockModel;
import com.quavanor.nh.ddxf.pojo.city.DistrictModel;

import java.util.ArrayList;
import java.util.List;

public class MenuUtils {

    /**
     * Key stamped on every district and child menu so selections can be told apart as region
     * choices.
     */
    public static final String KEY_REGION = "region";
    public static final String TEXT_REGION = "区域";

    public static Menu createRegionMenu(List<DistrictModel> districtModelList) {
        List<DistrictModel> datas;

        // Null and empty input are both normalised to an empty list, so the code below never sees
        // null.
        if (CollectionUtils.isEmpty(districtModelList)) {
            datas = new ArrayList<>();
        } else {
            datas = districtModelList;
        }
        final Menu mRegionMenu = new Menu();
        mRegionMenu.setDepth(2);
        mRegionMenu.setId("0");
        mRegionMenu.setName(TEXT_REGION);
        if (datas.isEmpty()) {
            return mRegionMenu;
        }
        // 大区列表
        List<Menu> gMenus = new ArrayList<>();
        // Ids are positional. The third district gets "0-2" and its first block "0-2-0". A child's
        // pId is the district's id value, not the positional id: for district id 310 the child's
        // pId is "310" while the parent's id is "0-2".
        for (int i = 0; i < datas.size(); i++) {
            DistrictModel dModel = datas.get(i);
            Menu menu = new Menu();
            menu.setId("0-" + i);
            menu.setPId("0");
            menu.setType(0);
            menu.setDepth(1);
            menu.setName(dModel.getDistrictName());
            // The value is the district id in string form, e.g. 310 becomes "310".
            menu.setValue(dModel.getDistrictId() + "");
            menu.setLat(dModel.getMapLat());
            menu.setLng(dModel.getMapLng());
            menu.setKey(KEY_REGION);

            // 商圈列表
            if (CollectionUtils.isNotEmpty(dModel.getBlockModelList())) {
                List<Menu> itmes = new ArrayList<>();
                int cMenuSize = dModel.getBlockModelList().size();
                for (int j = 0; j < cMenuSize; j++) {
                    BlockModel cModel = dModel.getBlockModelList().get(j);
                    Menu cMenu = new Menu();
                    cMenu.setId("0-" + i + "-" + j);
                    cMenu.setPId(dModel.getDistrictId() + "");
                    cMenu.setType(0);
                    cMenu.setDepth(0);
                    cMenu.setName(cModel.getBlockName());
                    cMenu.setValue(cModel.getBlockId() + "");
                    cMenu.setKey(KEY_REGION);
                    // Only the block latitude is checked. When it is null, both coordinates come
                    // from the district, so a block never mixes its own latitude with the
                    // district's longitude.
                    if (!StringUtils.isNull(cModel.getMapLat())) {
                        cMenu.setLat(cModel.getMapLat());
                        cMenu.setLng(cModel.getMapLng());
                    } else {
                        cMenu.setLat(dModel.getMapLat());
                        cMenu.setLng(dModel.getMapLng());
                    }
                    // Each child records its district's name for display alongside the block name.
                    cMenu.setParentName(dModel.getDistrictName());
                    itmes.add(cMenu);
                }
                menu.setSubmenus(itmes);
            }
            gMenus.add(menu);
        }
        mRegionMenu.setSubmenus(gMenus);

        return mRegionMenu;
    }

    /**
     * Same tree as `createRegionMenu`, built from `DistrictInfo` and its `SectionInfo` list.
     */
    public static Menu createMapRegionMenu(List<DistrictInfo> districtModelList) {
        List<DistrictInfo> datas;

        if (CollectionUtils.isEmpty(districtModelList)) {
            datas = new ArrayList<>();
        } else {
            datas = districtModelList;
        }
        final Menu mRegionMenu = new Menu();
        mRegionMenu.setDepth(2);
        mRegionMenu.setId("0");
        mRegionMenu.setName(TEXT_REGION);
        if (datas.isEmpty()) {
            return mRegionMenu;
        }
        // 大区列表
        List<Menu> gMenus = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            DistrictInfo dModel = datas.get(i);
            Menu menu = new Menu();
            menu.setId("0-" + i);
            menu.setPId("0");
            menu.setType(0);
            menu.setDepth(1);
            menu.setName(dModel.getDistrictName());
            menu.setValue(dModel.getDistrictId() + "");
            menu.setLat(dModel.getMapLat());
            menu.setLng(dModel.getMapLng());
            menu.setKey(KEY_REGION);

            // 商圈列表
            if (CollectionUtils.isNotEmpty(dModel.getSectionList())) {
                List<Menu> itmes = new ArrayList<>();
                int cMenuSize = dModel.getSectionList().size();
                for (int j = 0; j < cMenuSize; j++) {
                    SectionInfo cModel = dModel.getSectionList().get(j);
                    Menu cMenu = new Menu();
                    cMenu.setId("0-" + i + "-" + j);
                    cMenu.setPId(dModel.getDistrictId() + "");
                    cMenu.setType(0);
                    cMenu.setDepth(0);
                    cMenu.setName(cModel.getSectionName());
                    cMenu.setValue(cModel.getSectionId() + "");
                    cMenu.setKey(KEY_REGION);
                    // Same coordinate fallback as for blocks: the section latitude decides whether
                    // the section's or the district's coordinates are used.
                    if (!StringUtils.isNull(cModel.getMapLat())) {
                        cMenu.setLat(cModel.getMapLat());
                        cMenu.setLng(cModel.getMapLng());
                    } else {
                        cMenu.setLat(dModel.getMapLat());
                        cMenu.setLng(dModel.getMapLng());
                    }
                    cMenu.setParentName(dModel.getDistrictName());
                    itmes.add(cMenu);
                }
                menu.setSubmenus(itmes);
            }
            gMenus.add(menu);
        }
        mRegionMenu.setSubmenus(gMenus);

        return mRegionMenu;
    }
}
