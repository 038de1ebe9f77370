/*
 * Maps a file extension to a kind through each constant's list.
 */
package com.prinonia.tim.utils;

/**
 * File kinds by extension.
 */
public enum FormatEnum {
    FOLDER(),
    IMG("png", "jpg", "jpeg", "gif", "bmp", "webp"),
    WORD("doc", "docx"),
    PDF("pdf"),
    OTHER();

    private final String[] extensions;

    FormatEnum(String... extensions) {
        this.extensions = extensions;
    }

    /**
     * The kind of a lower-case extension such as "pdf"; OTHER when none matches.
     */
    public static FormatEnum getFormat(String extension) {
        // Constants are tried in declaration order and the match is case-sensitive, so "PDF" gives
        // OTHER. FOLDER has no extensions and is never returned here.
        for (FormatEnum format : values()) {
            for (String e : format.extensions) {
                if (e.equals(extension)) {
                    return format;
                }
            }
        }
        return OTHER;
    }
}
