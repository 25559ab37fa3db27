/*
 * Binds the attachment screen's layout into its activity. Twelve image views and one button are
 * cast into fields, clicks on all thirteen go to a single onViewClicked, and four text views are
 * bound without listeners. The images form four groups, fangdongFront, fangdongBack,
 * fangchanzhengOne and fangchanzhengTwo, each with a picture, an add view and a clear view. Each
 * clickable view is also held here so unbind can detach its listener; unbind clears all seventeen
 * activity fields and may be called only once.
 */
package cn.prirotec.hotel.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class HeTongFuJianActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private HeTongFuJianActivity target;

    /**
     * One reference per clickable view, thirteen in all, kept only to remove listeners; each one
     * matches a field set on the activity.
     */
    private View viewFangdongFront;
    private View viewFangdongFrongClear;
    private View viewFangdongFrontAdd;
    private View viewFangdongBack;
    private View viewFangdongBackClear;
    private View viewFangdongBackAdd;
    private View viewFangchanzhengOne;
    private View viewFangchanzhengOneClear;
    private View viewFangchanzhengOneAdd;
    private View viewFangchanzhengTwo;
    private View viewFangchanzhengTwoClear;
    private View viewFangchanzhengTwoAdd;
    private View viewBtnShenhe;

    @UiThread
    public HeTongFuJianActivity_ViewBinding(HeTongFuJianActivity target) {
        // Searches the whole window decor view, so any id may sit anywhere in the activity's view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeTongFuJianActivity_ViewBinding(final HeTongFuJianActivity target, View source) {
        // target is stored first so that unbind can both reach the activity and detect a repeat
        // call.
        this.target = target;

        View view;
        // Every lookup below is required: a missing id, or a view that is not of the expected
        // type, throws with the quoted name, so a layout lacking one of these ids fails while the
        // screen starts.
        view = Utils.findRequiredView(source, R.id.fangdong_front, "field 'fangdongFront' and method 'onViewClicked'");
        target.fangdongFront = Utils.castView(view, R.id.fangdong_front, "field 'fangdongFront'", ImageView.class);
        viewFangdongFront = view;
        // The debouncing listener ignores a rapid repeat tap, so a double tap reaches
        // onViewClicked once; onViewClicked gets the tapped view as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // In this group the add view is bound before the clear view, the reverse of the field
        // order above; the order does not matter because each lookup stands alone.
        view = Utils.findRequiredView(source, R.id.fangdong_front_add, "field 'fangdongFrontAdd' and method 'onViewClicked'");
        target.fangdongFrontAdd = Utils.castView(view, R.id.fangdong_front_add, "field 'fangdongFrontAdd'", ImageView.class);
        viewFangdongFrontAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id, the field and the description string all use the spelling frong, so renaming one
        // of them means renaming the others together.
        view = Utils.findRequiredView(source, R.id.fangdong_frong_clear, "field 'fangdongFrongClear' and method 'onViewClicked'");
        target.fangdongFrongClear = Utils.castView(view, R.id.fangdong_frong_clear, "field 'fangdongFrongClear'", ImageView.class);
        viewFangdongFrongClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // fangdongBack follows the front group's pattern of picture, add view and clear view, each
        // with its own listener.
        view = Utils.findRequiredView(source, R.id.fangdong_back, "field 'fangdongBack' and method 'onViewClicked'");
        target.fangdongBack = Utils.castView(view, R.id.fangdong_back, "field 'fangdongBack'", ImageView.class);
        viewFangdongBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fangdong_back_add, "field 'fangdongBackAdd' and method 'onViewClicked'");
        target.fangdongBackAdd = Utils.castView(view, R.id.fangdong_back_add, "field 'fangdongBackAdd'", ImageView.class);
        viewFangdongBackAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fangdong_back_clear, "field 'fangdongBackClear' and method 'onViewClicked'");
        target.fangdongBackClear = Utils.castView(view, R.id.fangdong_back_clear, "field 'fangdongBackClear'", ImageView.class);
        viewFangdongBackClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The fangchanzheng groups repeat the same pattern, and every view in them is routed to
        // the same handler.
        view = Utils.findRequiredView(source, R.id.fangchanzheng_one, "field 'fangchanzhengOne' and method 'onViewClicked'");
        target.fangchanzhengOne = Utils.castView(view, R.id.fangchanzheng_one, "field 'fangchanzhengOne'", ImageView.class);
        viewFangchanzhengOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fangchanzheng_one_add, "field 'fangchanzhengOneAdd' and method 'onViewClicked'");
        target.fangchanzhengOneAdd = Utils.castView(view, R.id.fangchanzheng_one_add, "field 'fangchanzhengOneAdd'", ImageView.class);
        viewFangchanzhengOneAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fangchanzheng_one_clear, "field 'fangchanzhengOneClear' and method 'onViewClicked'");
        target.fangchanzhengOneClear = Utils.castView(view, R.id.fangchanzheng_one_clear, "field 'fangchanzhengOneClear'", ImageView.class);
        viewFangchanzhengOneClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fangchanzheng_two, "field 'fangchanzhengTwo' and method 'onViewClicked'");
        target.fangchanzhengTwo = Utils.castView(view, R.id.fangchanzheng_two, "field 'fangchanzhengTwo'", ImageView.class);
        viewFangchanzhengTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fangchanzheng_two_add, "field 'fangchanzhengTwoAdd' and method 'onViewClicked'");
        target.fangchanzhengTwoAdd = Utils.castView(view, R.id.fangchanzheng_two_add, "field 'fangchanzhengTwoAdd'", ImageView.class);
        viewFangchanzhengTwoAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the twelve image bindings; once it succeeds, every image field on the activity
        // is non-null.
        view = Utils.findRequiredView(source, R.id.fangchanzheng_two_clear, "field 'fangchanzhengTwoClear' and method 'onViewClicked'");
        target.fangchanzhengTwoClear = Utils.castView(view, R.id.fangchanzheng_two_clear, "field 'fangchanzhengTwoClear'", ImageView.class);
        viewFangchanzhengTwoClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The button is the only click target that is not an image; it uses the same handler, so
        // onViewClicked receives thirteen different views through p0.
        view = Utils.findRequiredView(source, R.id.btn_shenhe, "field 'btnShenhe' and method 'onViewClicked'");
        target.btnShenhe = Utils.castView(view, R.id.btn_shenhe, "field 'btnShenhe'", Button.class);
        viewBtnShenhe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four text views get fields only; nothing here makes them clickable.
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeTongFuJianActivity target = this.target;
        // Guards against a second unbind, since the listener references below would already be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code touching these fields sees null, so it must run only while the
        // binding is in place.
        target.fangdongFront = null;
        target.fangdongFrontAdd = null;
        target.fangdongFrongClear = null;
        target.fangdongBack = null;
        target.fangdongBackAdd = null;
        target.fangdongBackClear = null;
        target.fangchanzhengOne = null;
        target.fangchanzhengOneAdd = null;
        target.fangchanzhengOneClear = null;
        target.fangchanzhengTwo = null;
        target.fangchanzhengTwoAdd = null;
        target.fangchanzhengTwoClear = null;
        target.btnShenhe = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.tvFour = null;

        // Each listener is removed before its reference is dropped, so views that outlive the
        // activity no longer hold the anonymous listeners that capture target.
        viewFangdongFront.setOnClickListener(null);
        viewFangdongFront = null;
        viewFangdongFrongClear.setOnClickListener(null);
        viewFangdongFrongClear = null;
        viewFangdongFrontAdd.setOnClickListener(null);
        viewFangdongFrontAdd = null;
        viewFangdongBack.setOnClickListener(null);
        viewFangdongBack = null;
        viewFangdongBackClear.setOnClickListener(null);
        viewFangdongBackClear = null;
        viewFangdongBackAdd.setOnClickListener(null);
        viewFangdongBackAdd = null;
        // Listeners are removed in a different order than they were bound, but each pair is
        // independent, so any order works.
        viewFangchanzhengOne.setOnClickListener(null);
        viewFangchanzhengOne = null;
        viewFangchanzhengOneClear.setOnClickListener(null);
        viewFangchanzhengOneClear = null;
        viewFangchanzhengOneAdd.setOnClickListener(null);
        viewFangchanzhengOneAdd = null;
        viewFangchanzhengTwo.setOnClickListener(null);
        viewFangchanzhengTwo = null;
        viewFangchanzhengTwoClear.setOnClickListener(null);
        viewFangchanzhengTwoClear = null;
        viewFangchanzhengTwoAdd.setOnClickListener(null);
        viewFangchanzhengTwoAdd = null;
        // The button's listener goes last; after this the binding holds no view references.
        viewBtnShenhe.setOnClickListener(null);
        viewBtnShenhe = null;
    }
}
