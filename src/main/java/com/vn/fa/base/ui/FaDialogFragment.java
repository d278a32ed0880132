package com.vn.fa.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.vn.fa.base.R;
import com.vn.fa.ui.RxDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FaDialogFragment extends RxDialogFragment {
    protected View root;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is kept across view recreation, so layout inflation, binding and initView
        // run only once per fragment instance.
        if (this.root == null) {
            this.root = inflater.inflate(
                    R.layout.fragment_vega, container, false);
            // A layout id of zero or less leaves only the base frame with its loading overlay.
            if (getLayoutId() > 0) {
                View contentView = inflater.inflate(getLayoutId(), container,
                        false);
                ((ViewGroup) this.root.findViewById(R.id.fragment_vega_content))
                        .addView(contentView);

            }
            // Binding happens before initView so bound fields are already set when it runs.
            ButterKnife.bind(this, root);
            initView(savedInstanceState);
        } else {
            // A reused root may still be attached to its old container, and returning it without
            // detaching would fail when the new container adds it.
            if (this.root.getParent() != null) {
                ((ViewGroup) this.root.getParent()).removeView(this.root);
            }
        }

        return this.root;
    }

    protected void showLoading() {
        // The activity's loading drawable is used first; otherwise the default indicator is shown.
        if (getActivity() != null && getActivity() instanceof FaActivity &&
                ((FaActivity) getActivity()).getLoadingResource() > 0) {
            showLoading(((FaActivity) getActivity()).getLoadingResource());
        } else {
            // Needs root, so call only after onCreateView.
            root.findViewById(R.id.fragmentLoadingContanner).setVisibility(View.VISIBLE);
        }
    }

    protected void showLoading(int drawable) {
        root.findViewById(R.id.fragmentLoadingContanner).setVisibility(View.VISIBLE);
        if (drawable > 0) {
            ((ProgressBar) root.findViewById(R.id.progressbar_loading))
                    .setIndeterminateDrawable(getResources().getDrawable(drawable));
        }
    }

    protected void hideLoading() {
        root.findViewById(R.id.fragmentLoadingContanner).setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        if (isListenOnSleep()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The register and unregister calls are paired by isListenOnSleep, so its result must not
        // change over the fragment's life.
        if (!isListenOnSleep()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (!isListenOnSleep()) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isListenOnSleep()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Default return false. Override function and return true to listen event no matter what state
     * of Fragment
     *
     * @return True if the event should be listened regardless of whether the fragment is
     * stopped. False is the default value.
     */
    protected boolean isListenOnSleep() {
        return false;
    }

    /**
     * post event to subscribe screen handle
     *
     * @param message Default does not permit null message
     */
    public void sendEvent(Object message) {
        // Null is rejected here with a clear message.
        if (message == null) {
            throw new IllegalArgumentException("Object message can not be null");
        }
        EventBus.getDefault().post(message);
    }

    /**
     * Call on main thread
     *
     * @param event Message is the data come from other posting thread
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(Object event) {
        // Subscribing to Object means every posted event arrives on the main thread, including
        // this fragment's own.
        handleEvent(event);
    }

    /**
     * Handle event posted from other Activity or Fragment. Do not need to check message is null
     *
     * @param event Object contain message and data
     */
    public void handleEvent(Object event) {
    }

    protected void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

    }

}
