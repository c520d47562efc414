// Stand-in for OkServer (not served by any registry): downloads a URL with OkHttp into external storage, pauses and resumes by Range.
package com.lzy.okserver.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {

    private static final int START = 0, PROGRESS = 1, ERROR = 2, FINISH = 3, REMOVE = 4;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Progress progress = new Progress();
    private final Map<Object, DownloadListener> mListeners = new LinkedHashMap<>();
    private volatile boolean mPaused;
    private volatile Call mCall;
    private long mDone;

    public DownloadTask(String tag, GetRequest<File> request) {
        progress.tag = tag;
        progress.url = request.getUrl();
        List<String> segments = HttpUrl.get(progress.url).pathSegments();
        String name = segments.get(segments.size() - 1);
        File folder = new File(Environment.getExternalStorageDirectory(), "download");
        progress.filePath = new File(folder, name.isEmpty() ? tag : name).getPath();
    }

    /**
     * The priority is ignored in this stub; OkDownload's task queue orders waiting tasks by it.
     */
    public DownloadTask priority(int priority) {
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /**
     * Only puts the task in the in-memory map, unlike OkServer, which also writes it to its
     * download database so it can be restored after a restart.
     */
    public DownloadTask save() {
        OkDownload.getInstance().getTaskMap().put(progress.tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        mListeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        mListeners.remove(tag);
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        mPaused = false;
        progress.status = Progress.WAITING;
        progress.exception = null;
        dispatch(START);
        // Each start gets its own thread, with no limit on how many download at once, whereas
        // OkDownload runs tasks on a pool with a fixed number of concurrent downloads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    public void pause() {
        mPaused = true;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    public void remove() {
        pause();
        dispatch(REMOVE);
    }

    private void download() {
        File file = new File(progress.filePath);
        file.getParentFile().mkdirs();
        Request.Builder request = new Request.Builder().url(progress.url);
        if (mDone > 0) {
            request.header("Range", "bytes=" + mDone + "-");
        }
        mCall = CLIENT.newCall(request.build());
        if (mPaused) {
            mCall.cancel();
        }
        try (Response response = mCall.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            if (response.code() != 206) {
                mDone = 0;
            }
            long length = response.body().contentLength();
            long total = length < 0 ? -1 : mDone + length;
            progress.status = Progress.LOADING;
            dispatch(PROGRESS);
            long lastPost = System.currentTimeMillis();
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, mDone > 0)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    mDone += read;
                    if (total > 0) {
                        progress.fraction = (float) mDone / total;
                    }
                    if (System.currentTimeMillis() - lastPost > 200) {
                        lastPost = System.currentTimeMillis();
                        dispatch(PROGRESS);
                    }
                }
            }
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            dispatch(FINISH);
        } catch (IOException e) {
            if (mPaused) {
                progress.status = Progress.PAUSE;
                dispatch(PROGRESS);
            } else {
                progress.exception = e;
                progress.status = Progress.ERROR;
                dispatch(ERROR);
            }
        }
    }

    private void dispatch(final int event) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> listeners = new ArrayList<>(mListeners.values());
                for (DownloadListener listener : listeners) {
                    switch (event) {
                        case START:
                            listener.onStart(progress);
                            break;
                        case PROGRESS:
                            listener.onProgress(progress);
                            break;
                        case ERROR:
                            listener.onError(progress);
                            break;
                        case FINISH:
                            listener.onFinish(new File(progress.filePath), progress);
                            break;
                        default:
                            listener.onRemove(progress);
                            break;
                    }
                }
                if (event == REMOVE) {
                    mListeners.clear();
                }
            }
        });
    }
}
