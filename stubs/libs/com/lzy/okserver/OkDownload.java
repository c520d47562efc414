// Stand-in for OkServer (not served by any registry): the registry of download tasks by tag.
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> mTasks = new HashMap<>();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /**
     * Always returns a new task that is not yet in the map; OkDownload reuses and registers any
     * task already held for the tag.
     */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        return new DownloadTask(tag, request);
    }

    public Map<String, DownloadTask> getTaskMap() {
        return mTasks;
    }

    public DownloadTask getTask(String tag) {
        return mTasks.get(tag);
    }

    public void removeTask(String tag) {
        DownloadTask task = mTasks.remove(tag);
        if (task != null) {
            task.remove();
        }
    }
}
