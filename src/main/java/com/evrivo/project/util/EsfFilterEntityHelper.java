/*
 * Flattens trees of EsfSearchFilterVo into one string of selected filter values.
 * convertSelectedFilterToString walks each root with traverseAndDo, which calls a SomethingCanDo
 * callback on every node after its children. The callback collects selected values per filter key
 * into a map, and that map is then joined into the result.
 */
package com.evrivo.project.util;

import android.text.TextUtils;

import com.evrivo.project.entity.EsfSearchFilterVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EsfFilterEntityHelper {
    private EsfFilterEntityHelper(){}

    /**
     * Builds "key:v1,v2@key2:v3" from selected nodes whose key is not empty. For example, selected
     * price nodes 100 and 200 plus an area node 50 give "price:100,200@area:50". Key order follows
     * HashMap iteration, so it is not fixed. Null or empty input, or no selected keyed node, gives
     * "".
     */
    public static String convertSelectedFilterToString(List<EsfSearchFilterVo> filterList){
        String result = "";
        if (filterList == null || filterList.isEmpty()){
            return result;
        }
        final Map<String, String> filterMap = new HashMap<>();
        for (EsfSearchFilterVo filter:filterList){
            traverseAndDo(filter, new SomethingCanDo() {
                @Override
                public void doSomething(EsfSearchFilterVo filter) {
                    String filterKey = filter.getFilterKey();
                    if (TextUtils.isEmpty(filterKey)){
                        return;
                    }
                    if (!filter.isSelected()){
                        return;
                    }
                    String filterValue = null;
                    if (filterMap.containsKey(filterKey)){//如果map已存储过该filterKey，需要累加
                        filterValue = filterMap.get(filterKey);
                    }
                    String currentDoFilterValue;
                    if (filter.getFilterSValue()!=null){
                        currentDoFilterValue = String.valueOf(filter.getFilterSValue());
                    }else{
                        currentDoFilterValue = "";
                    }
                    // A null getFilterSValue adds an empty value. When the stored value is empty
                    // no comma is added, so an earlier empty value is replaced rather than kept.
                    if (!TextUtils.isEmpty(filterValue)){
                        currentDoFilterValue = filterValue+","+currentDoFilterValue;
                    }
                    filterMap.put(filter.getFilterKey(), currentDoFilterValue);
                }
            });
        }
        if (filterMap.isEmpty()){
            return result;
        }
        Set<String> keys = filterMap.keySet();
        for (String key:keys){
            if (TextUtils.isEmpty(result)){
                result = key + ":" + filterMap.get(key);
            }else{
                result = result +"@"+key +":"+ filterMap.get(key);
            }
        }
        return result;
    }

    //路径深度优先遍历
    public static void traverseAndDo(EsfSearchFilterVo tree,SomethingCanDo tc){
        // Visits children before the node itself, so a selected parent's value comes after its
        // children's in the joined string. A null tree or null callback does nothing.
        if (tree==null){
            return;
        }
        if (null == tc){
            return;
        }
        if (tree.getSubItems()!=null&&!tree.getSubItems().isEmpty()){
            List<EsfSearchFilterVo> children = tree.getSubItems();
            for (EsfSearchFilterVo filterVo:children){
                traverseAndDo(filterVo, tc);
            }
        }
        tc.doSomething(tree);
    }

    /**
     * Calls the callback on the root only when it has no children. Otherwise each child subtree is
     * walked in full through traverseAndDo, inner nodes included.
     */
    public static void traverseAndDoChild(EsfSearchFilterVo tree,SomethingCanDo tc){
        if (tree==null){
            return;
        }
        if (null == tc){
            return;
        }
        if (tree.getSubItems()!=null&&!tree.getSubItems().isEmpty()){
            List<EsfSearchFilterVo> children = tree.getSubItems();
            for (EsfSearchFilterVo filterVo:children){
                traverseAndDo(filterVo, tc);
            }
        }else{
            tc.doSomething(tree);
        }
    }

    public interface SomethingCanDo{
        void doSomething(EsfSearchFilterVo item);
    }

}
