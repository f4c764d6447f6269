/*
 * Gives fragments the BaseActivity setup but tied to the view lifecycle: bindings are made in
 * onCreateView, the presenter and AntiShake are created in onViewCreated, and the presenter and
 * bindings are released in onDestroyView. A fragment whose view is destroyed and rebuilt therefore
 * gets a fresh presenter and AntiShake each time. Navigation shortcuts and dialogs go through the
 * host activity returned by getActivity().
 */
package cn.taltario.cytimes.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalbera.components.base.mvp.BasePresenter;
import com.kongzue.dialogx.dialogs.MessageDialog;

/**
 * Fragment 基类：加载布局并绑定视图，视图创建后按泛型参数创建 Presenter（无泛型参数时为 null），
 * 再依次调用 initPresenter() 和 initView()
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    protected Context context;
    protected AntiShake antiShake;
    private DialogBuilder dialogBuilder;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // The fragment has no view of its own yet, so bindings are resolved against the freshly
        // inflated rootView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        antiShake = new AntiShake();
        // Uses BaseActivity's reflection on this fragment's own generic superclass; mContext is
        // set to the host activity, not the fragment.
        mPresenter = BaseActivity.createPresenter(getClass());
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityFinish(Class<?> cls) {
        startActivity(cls);
        // Finishes the host activity, not just this fragment, so the fragment must still be
        // attached when this is called.
        getActivity().finish();
    }

    public DialogBuilder creatDialogBuilder() {
        // Bound to the activity hosting the fragment at the first call and reused afterwards.
        if (dialogBuilder == null) {
            dialogBuilder = new DialogBuilder(getActivity());
        }
        return dialogBuilder;
    }

    /**
     * 只有一个确定按钮的提示框
     */
    public void showTipDialog(String msg) {
        MessageDialog.build()
                .setTitle("提示")
                .setMessage(msg)
                .setOkButton("确定")
                .show(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter ends with the view, before the fragment itself is destroyed.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling unbinder stops a later call from unbinding twice.
            unbinder = null;
        }
    }
}
