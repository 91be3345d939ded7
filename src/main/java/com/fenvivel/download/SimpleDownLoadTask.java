package com.fenvivel.download;

import java.io.File;

/**
 * One URL and the file it is downloaded into.
 */
public class SimpleDownLoadTask {
    private final String url;
    private final File file;
    private final RemoteFile remoteFile = new RemoteFile();

    public SimpleDownLoadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public RemoteFile getRemoteFile() {
        return remoteFile;
    }

    /**
     * What the server says of the file; the size is -1 until it has said.
     */
    public static class RemoteFile {
        long fileSize = -1;

        public long getFileSize() {
            return fileSize;
        }
    }
}
