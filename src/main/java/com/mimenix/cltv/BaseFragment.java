/*
 * Base for content fragments. It wraps the subclass layout inside a shared container layout, binds
 * views with ButterKnife and calls initView once, then keeps that root so later onCreateView calls
 * reuse it. Focus is saved in onDestroyView and restored in onResume. EventBus registration
 * follows isListenOnSleep, and every event is passed to handleEvent on the main thread. Navigation
 * and loading helpers forward to the host, which must be a BaseLearnBackActivity.
 */
package com.mimenix.cltv;

import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mimenix.cltv.data.remote.EndPoints;
import com.vn.fa.base.util.FontHelper;
import com.vn.fa.net.RequestLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    protected EndPoints api = ClTvApplication.getApi();
    /**
     * Built once per instance and reused when the view is recreated, so views and ButterKnife
     * bindings survive a trip through the back stack.
     */
    protected View root;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isListenOnSleep()) EventBus.getDefault().register(this);
    }

    protected boolean isListenOnSleep() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The first call inflates the wrapper and adds the subclass layout into
        // fragment_vega_content unless getLayoutId() returns 0 or less. It then binds and
        // initialises, so initView sees savedInstanceState only on this first pass. Later calls
        // detach the cached root from its old parent first, because a View that already has a
        // parent cannot be added to another.
        if(root == null) {
            root = inflater.inflate(R.layout.fragment_vega, container, false);
            if (getLayoutId() > 0) {
                View view = inflater.inflate(getLayoutId(), container, false);
                ViewGroup viewGroup = root.findViewById(R.id.fragment_vega_content);
                viewGroup.addView(view);
            }
            unbinder = ButterKnife.bind(this, root);
            initView(savedInstanceState);
        } else if(root.getParent() != null) {
            ((ViewGroup)root.getParent()).removeView(root);
        }
        Log.e("CS", getClass().getSimpleName());
        return root;
    }

    public void showFragment(Fragment fragment, Bundle bundle, int containerId) {
        if (getActivity() != null) {

            ((BaseLearnBackActivity) getActivity())
                    .showFragment(fragment, bundle, containerId);
        }
    }

    public void showFragment(Fragment fragment, Bundle bundle, int containerId, boolean isAddToBack) {
        if (getActivity() != null) {

            ((BaseLearnBackActivity) getActivity())
                    .showFragment(fragment, bundle, containerId, isAddToBack);
        }
    }

    /**
     * Replaces whatever sits in containerId in the child manager; commitAllowingStateLoss lets
     * this run after state is saved, at the risk of the change being lost on restore.
     */
    public void showFragmentChild(Fragment fragment, Bundle bundle, int containerId) {
        fragment.setArguments(bundle);

        getChildFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    public void showFragmentChild(Fragment fragment, Bundle bundle, int containerId, String tag) {
        fragment.setArguments(bundle);

        getChildFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Unlike the show helpers this uses commit(), which throws IllegalStateException if called
     * after state is saved; an empty container is a no-op.
     */
    public void removeFragmentChild(int containerId) {
        Fragment fragment = getChildFragmentManager().findFragmentById(containerId);
        if (fragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }

    /**
     * Does nothing while detached; otherwise the host must be a BaseLearnBackActivity or the cast
     * throws.
     */
    protected void showLoading() {
        if (isAdded()) {
            ((BaseLearnBackActivity) getActivity()).showLoading();
        }
    }

    protected void showLoading(int style) {
        if (isAdded()) {
            ((BaseLearnBackActivity) getActivity()).showLoading(style);
        }
    }

    protected void hideLoading() {
        if (isAdded()) {
            ((BaseLearnBackActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        // unbinder is still null if onCreateView never ran, and the resulting exception is caught.
        // Unbinding here rather than in onDestroyView matches the root being kept until the
        // fragment itself is destroyed.
        try{
            unbinder.unbind();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (isListenOnSleep()) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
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

    public void sendEvent(Object message) {
        if (message == null) {
            throw new IllegalArgumentException("Object message can not be null");
        }
        EventBus.getDefault().post(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(Object object) {
        handleEvent(object);
    }

    /**
     * Default reaction to bus events; subclasses override it to act on the event types they care
     * about.
     */
    public void handleEvent(Object event) {
        isAdded();
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled and focus is saved before super.onDestroyView, while the view
        // hierarchy is still in place.
        RequestLoader.getDefault().cancelAll(this);
        saveCurrentFocus();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume"+getClass().getName());
        // Restores the view saved by saveCurrentFocus; it came from the activity, so it may lie
        // outside this fragment.
        if(curentFocusView != null){
            Log.e("have focus", "have focus");
            curentFocusView.requestFocus();
        }
    }

    protected View curentFocusView;

    private void saveCurrentFocus(){
        if(!isAdded() || getActivity() == null)return;
        // Null when nothing in the activity has focus, which leaves onResume with no view to
        // refocus.
        curentFocusView = getActivity().getCurrentFocus();
        Log.e("saveCurrentFocus", "have focus1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.loadFont();
    }

    /**
     * Only the display width is matched against six fixed values, and height is ignored. For
     * example, 1920 gives "1080p" and 3840 gives "UHD", while any other width, such as 1366,
     * returns an empty string. Needs an attached activity.
     */
    public String getResolution() {
        Display displayMetrics = getActivity().getWindowManager().getDefaultDisplay();
        String rs = "";
        if (("" + displayMetrics.getWidth()).equals("1280")) {
            rs = "720p";
        } else if (("" + displayMetrics.getWidth()).equals("1920")) {
            rs = "1080p";
        } else if (("" + displayMetrics.getWidth()).equals("2048")) {
            rs = "2K";
        } else if (("" + displayMetrics.getWidth()).equals("3840")) {
            rs = "UHD";
        } else if (("" + displayMetrics.getWidth()).equals("4096")) {
            rs = "4K";
        } else if (("" + displayMetrics.getWidth()).equals("7680")) {
            rs = "8K";
        }
        Log.e("getResolution", rs);
        Log.e("getResolution", "width: " + displayMetrics.getWidth() + " - height:" + displayMetrics.getHeight());
        return rs;
    }

    public int getWidthScreen(){
        Display displayMetrics = getActivity().getWindowManager().getDefaultDisplay();
        return displayMetrics.getWidth();
    }

    public int getHeightScreen(){
        Display displayMetrics = getActivity().getWindowManager().getDefaultDisplay();
        return displayMetrics.getHeight();
    }

    /**
     * Unlike the browse base, this replaces fonts immediately in onActivityCreated rather than
     * after a delay.
     */
    protected void loadFont() {
        FontHelper.getDefault(getActivity().getAssets(), "fonts/SanFranciscoText-Regular.otf")
                .replaceFonts((ViewGroup) this.getView());
    }

}
