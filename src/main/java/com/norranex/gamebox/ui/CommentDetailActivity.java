/*
 * Shows one comment's username, content and time. It reads the sticky ListsBean event from
 * EventBus's default bus and writes those fields into the comment row layout.
 */
package com.norranex.gamebox.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.CommentsResult;

import org.greenrobot.eventbus.EventBus;

/**
 * The comment clicked in the comments list, posted as a sticky event.
 */
public class CommentDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_comments_item);
        // A sticky event of this type must be posted before launch, or comment is null.
        // getStickyEvent does not remove the event, so the last posted comment stays readable.
        CommentsResult.CBean.ListsBean comment = EventBus.getDefault().getStickyEvent(CommentsResult.CBean.ListsBean.class);
        ((TextView) findViewById(R.id.comments_username)).setText(comment.getUsername());
        ((TextView) findViewById(R.id.comments_content)).setText(comment.getContent());
        ((TextView) findViewById(R.id.comments_time)).setText(comment.getTime());
    }
}
