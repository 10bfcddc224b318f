package com.velbevik.view.component.police;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A button that runs a task when tapped and waits (disabled) while the task runs, so that a
 * second tap does not start it again. It is a frame: it holds the views of its layout (a document's
 * row, a delete icon), and its text (android:text, setText) shows in a label of its own.
 */
public class WaitingButton extends FrameLayout implements View.OnClickListener {

    /** The work of a tap on the button. */
    public interface WaitingTask {
        void run(WaitingButton button);
    }

    public WaitingTask task;
    public boolean loading;
    public boolean autoEndLoading = true;
    /** Whether a background task of the button runs (TaskDispatcher kind 8). */
    public boolean waiting;
    /** How the button looks while and after it waits: its content (the label), its progress wheel (none: the button alone). */
    public View contentView;
    public View progressView;
    /** Back to the first state when the task's result is refused; keep the content enabled, or hide it, when the task is done. */
    public boolean resetOnFinish = true;
    public boolean keepEnabled;
    public boolean hideContent;
    /** Shows the button's text; made by the first text given. */
    public AppCompatTextView label;

    public WaitingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        if (text != null) {
            setText(text);
        }
    }

    public void setText(CharSequence text) {
        if (label == null) {
            label = new AppCompatTextView(getContext());
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        label.setText(text);
    }

    public void setText(int resId) {
        setText(getContext().getText(resId));
    }

    public CharSequence getText() {
        return label == null ? "" : label.getText();
    }

    public void setWaitingTask(WaitingTask task) {
        this.task = task;
        setOnClickListener(this);
    }

    /** Waits again (the work goes on after the task returned), until endLoading. */
    public void show() {
        startLoading();
    }

    public void startLoading() {
        loading = true;
        setEnabled(false);
    }

    /** Starts or stops the waiting state; a stopped button can be tapped again. */
    public void setWaiting(boolean waiting) {
        if (waiting) {
            startLoading();
        } else {
            loading = false;
            setEnabled(true);
        }
    }

    /** Back to the idle state. */
    public void reset() {
        waiting = false;
        setWaiting(false);
        if (contentView != null) {
            contentView.setEnabled(true);
            contentView.setVisibility(View.VISIBLE);
        }
        if (progressView != null) {
            progressView.setVisibility(View.INVISIBLE);
        }
    }

    /** Shows that the button's task runs: disabled, with its progress wheel over the content. */
    public void showWaiting() {
        waiting = true;
        startLoading();
        if (contentView != null) {
            contentView.setEnabled(false);
        }
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (loading || task == null) {
            return;
        }
        startLoading();
        try {
            task.run(this);
        } finally {
            if (autoEndLoading) {
                endLoading();
            }
        }
    }

    /** Whether the button waits no more once its task returns; else endLoading ends the wait. */
    public void setAutoEndLoading(boolean autoEndLoading) {
        this.autoEndLoading = autoEndLoading;
    }

    public void endLoading() {
        loading = false;
        setEnabled(true);
        endWaiting();
    }

    private void endWaiting() {
        if (!waiting) {
            return;
        }
        waiting = false;
        if (contentView != null) {
            contentView.setEnabled(true);
        }
        if (progressView != null) {
            progressView.setVisibility(View.INVISIBLE);
        }
    }

    /** Ends the wait as done: the button stays disabled, so the finished task is not sent again. */
    public void complete() {
        loading = false;
        setEnabled(false);
        endWaiting();
    }

    /** Drops the task (the screen is going) and stops waiting. */
    public void cancel() {
        task = null;
        reset();
    }

    /** Ends the wait (the task's answer came). */
    public void stopLoading() {
        endLoading();
    }
}
