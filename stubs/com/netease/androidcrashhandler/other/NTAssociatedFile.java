// Stand-in for the NetEase crash hunter SDK (com.netease.androidcrashhandler), which no registry serves:
// a file (a path, or its content given as text) to go with a crash report under a name.
package com.netease.androidcrashhandler.other;

public class NTAssociatedFile {
    private final String filePath;
    private final String content;
    private final String fileName;

    public NTAssociatedFile(String filePath, String content, String fileName) {
        this.filePath = filePath;
        this.content = content;
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getContent() {
        return content;
    }

    public String getFileName() {
        return fileName;
    }
}
