/*
 * Helpers for display text and file names: a digits-only check, role-based Chinese titles matched
 * by substring, a two-character short name, and the extension of a file name mapped to a
 * FormatEnum.
 */
package com.prinonia.tim.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 类描述：字符处理工具类
 */
public class FormatUtils {
    /**
     * 字符串是否为数字
     */
    public static boolean isNumeric(String str) {
        // The pattern allows zero digits, so an empty string counts as numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据用户角色获取用户名称
     *
     * @param role 角色英文名
     */
    public static String getUserNameImRole(String role, String username) {
        // Roles are tested in order agent, project, sf, then an exact "admin", so a role
        // containing both "sf" and "agent" gets 经纪人. An empty username leaves the suffix without a
        // hyphen.
        if (TextUtils.isEmpty(role)) return username;

        String suffix = username;
        if (!TextUtils.isEmpty(username))
            suffix = "-" + username;

        if (role.contains("agent")) return "经纪人" + suffix;
        if (role.contains("project")) return "项目经理" + suffix;
        if (role.contains("sf")) return "商服" + suffix;
        if ("admin".equals(role)) return "小多";
        return username;
    }

    /**
     * 根据用户角色获取用户名称
     *
     * @param role 角色英文名
     */
    public static String getUserNameImRole(String role) {
        if (TextUtils.isEmpty(role)) return "";
        if (role.contains("agent")) return "经纪人";
        if (role.contains("project")) return "项目经理";
        if (role.contains("sf")) return "商服";
        if ("admin".equals(role)) return "小多";
        return "";
    }

    /**
     * 获取用户精简名称
     */
    public static String getFormatUserName(String name) {
        // Keeps the last two characters, so "abc" gives "bc". Shorter or empty names are returned
        // unchanged.
        if (!TextUtils.isEmpty(name) && name.length() >= 2) {
            return name.substring(name.length() - 2, name.length());
        }
        return name;
    }

    /**
     * 获取文件格式名称
     */
    public static String getFormatName(String name) {
        name = name.trim();
        // Returns the text after the last dot, so "a.tar.gz" gives "gz". Names with no dot, or
        // ending in a dot where split drops the trailing empty part, give "".
        String[] strs = name.split("\\.");
        if (strs.length > 1) {
            name = strs[strs.length - 1];
            return name;
        }
        return "";
    }

    /**
     * 获取文件格式
     */
    public static FormatEnum getFileType(String name) {
        String format = FormatUtils.getFormatName(name).toLowerCase();
        // A name with no extension is treated as a folder.
        if (TextUtils.isEmpty(format)) return FormatEnum.FOLDER;
        return FormatEnum.getFormat(format);
    }


    public static String getForamtName(File file) {
        return getFormatName(file.getName());
    }
}
