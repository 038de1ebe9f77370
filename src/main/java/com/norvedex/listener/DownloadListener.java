/*
 * Callbacks for one file download: total size at start, progress, then either the saved file or an
 * error kind.
 */
package com.norvedex.listener;

import java.io.File;

public interface DownloadListener {
	// 文件大小
	void onDownloadStart(int totalsize);

	// 下载完成
	void onDownloadComplete(File file);

	// 下载错误
	void onDownloadError(DownloadError error);

	// 下载进度
	void onDownloadProgress(int progress);

	/**
	 * Which stage failed: connecting, downloading, or writing the file.
	 */
	enum DownloadError {
		ERROR_CONNECT, ERROR_DOWNLOAD, ERROR_SAVE_FILE;
	};
}
