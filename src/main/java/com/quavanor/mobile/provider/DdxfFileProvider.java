/*
 * Registers the androidx FileProvider under this subclass's own name.
 */
package com.quavanor.mobile.provider;

import androidx.core.content.FileProvider;

public class DdxfFileProvider extends FileProvider {
}
