/*
 * Connects the detail screen's layout to the activity's fields and its single click handler. bind
 * finds each view by resource id in source through the ButterKnife Finder, casts it to the field's
 * type, stores it on the target, and gives the interactive views a debouncing click listener.
 * Every listener calls the same target.onViewClicked, so the activity tells views apart by id.
 * unbind clears the same fields again, so it belongs after bind, and the fields must keep the
 * names and view types used here.
 */
package com.calnovia.manage.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.umeng.umzid.R;

/**
 * T is bounded by NewUserDetailActivity so this binder can assign the activity's package-private
 * fields directly, which works only because this class sits in the same package.
 */
public class NewUserDetailActivity$$ViewBinder<T extends NewUserDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the layout has no view with this id, and uses the quoted
        // description to name the field in the message. castView then casts to the field's
        // declared type, TextView here, and reports a type mismatch the same way.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone2, "field 'tvPhone2'"), R.id.tv_phone2, "field 'tvPhone2'");
        target.tvHouse = finder.castView((View) finder.findRequiredView(source, R.id.tv_house, "field 'tvHouse'"), R.id.tv_house, "field 'tvHouse'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.tvAddTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_time, "field 'tvAddTime'"), R.id.tv_add_time, "field 'tvAddTime'");
        target.tvReal = finder.castView((View) finder.findRequiredView(source, R.id.tv_real, "field 'tvReal'"), R.id.tv_real, "field 'tvReal'");
        target.tvFaceReal = finder.castView((View) finder.findRequiredView(source, R.id.tv_face_real, "field 'tvFaceReal'"), R.id.tv_face_real, "field 'tvFaceReal'");
        target.tvOtherReal = finder.castView((View) finder.findRequiredView(source, R.id.tv_other_real, "field 'tvOtherReal'"), R.id.tv_other_real, "field 'tvOtherReal'");
        target.tvSetDoor = finder.castView((View) finder.findRequiredView(source, R.id.tv_set_door, "field 'tvSetDoor'"), R.id.tv_set_door, "field 'tvSetDoor'");
        target.tvSetMonitor = finder.castView((View) finder.findRequiredView(source, R.id.tv_set_monitor, "field 'tvSetMonitor'"), R.id.tv_set_monitor, "field 'tvSetMonitor'");
        // For a view that is both a field and a click target, the lookup runs once into the local
        // view, which is reused for the cast and the listener. The description names both uses, so
        // a missing view reports both.
        View view = (View) finder.findRequiredView(source, R.id.tb_action_phone, "field 'tbActionPhone' and method 'onViewClicked'");
        target.tbActionPhone = finder.castView(view, R.id.tb_action_phone, "field 'tbActionPhone'");
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set and
        // turns the flag back on in a later main-thread post. Two fast taps, even on different
        // views of this screen, therefore produce one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each listener in this method passes the raw view on, and onViewClicked switches
                // on v.getId(). A new clickable view needs both a binding here and a case there.
                target.onViewClicked(v);
            }
        });
        // Toggle buttons also get a click listener. Android flips a CompoundButton's checked state
        // before it calls the listener, so the handler already sees the new state.
        view = (View) finder.findRequiredView(source, R.id.tb_action_card, "field 'tbActionCard' and method 'onViewClicked'");
        target.tbActionCard = finder.castView(view, R.id.tb_action_card, "field 'tbActionCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tb_action_face, "field 'tbActionFace' and method 'onViewClicked'");
        target.tbActionFace = finder.castView(view, R.id.tb_action_face, "field 'tbActionFace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tb_action_remote, "field 'tbActionRemote' and method 'onViewClicked'");
        target.tbActionRemote = finder.castView(view, R.id.tb_action_remote, "field 'tbActionRemote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // castView infers its return type from the assignment, so the same call serves the
        // TextView, ImageView and layout fields that follow.
        target.tvExpirationDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_expiration_date, "field 'tvExpirationDate'"), R.id.tv_expiration_date, "field 'tvExpirationDate'");
        target.tvAuditTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_audit_time, "field 'tvAuditTime'"), R.id.tv_audit_time, "field 'tvAuditTime'");
        target.tvAuditMan = finder.castView((View) finder.findRequiredView(source, R.id.tv_audit_man, "field 'tvAuditMan'"), R.id.tv_audit_man, "field 'tvAuditMan'");
        target.imageAuth = finder.castView((View) finder.findRequiredView(source, R.id.image_auth, "field 'imageAuth'"), R.id.image_auth, "field 'imageAuth'");
        target.imageFaceAuth = finder.castView((View) finder.findRequiredView(source, R.id.image_face_auth, "field 'imageFaceAuth'"), R.id.image_face_auth, "field 'imageFaceAuth'");
        view = (View) finder.findRequiredView(source, R.id.layout_other_real, "field 'layoutOtherReal' and method 'onViewClicked'");
        target.layoutOtherReal = finder.castView(view, R.id.layout_other_real, "field 'layoutOtherReal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_freeze_account, "field 'btFreezeAccount' and method 'onViewClicked'");
        target.btFreezeAccount = finder.castView(view, R.id.bt_freeze_account, "field 'btFreezeAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutActionPhone = finder.castView((View) finder.findRequiredView(source, R.id.layout_action_phone, "field 'layoutActionPhone'"), R.id.layout_action_phone, "field 'layoutActionPhone'");
        target.layoutActionRemote = finder.castView((View) finder.findRequiredView(source, R.id.layout_action_remote, "field 'layoutActionRemote'"), R.id.layout_action_remote, "field 'layoutActionRemote'");
        // remoteDivide is declared as a plain View, so the found view is assigned without
        // castView.
        target.remoteDivide = (View) finder.findRequiredView(source, R.id.remote_divide, "field 'remoteDivide'");
        view = (View) finder.findRequiredView(source, R.id.layout_set_monitor, "field 'layoutSetMonitor' and method 'onViewClicked'");
        target.layoutSetMonitor = finder.castView(view, R.id.layout_set_monitor, "field 'layoutSetMonitor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_open_log, "field 'layoutOpenLog' and method 'onViewClicked'");
        target.layoutOpenLog = finder.castView(view, R.id.layout_open_log, "field 'layoutOpenLog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFrom = finder.castView((View) finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'"), R.id.tv_from, "field 'tvFrom'");
        target.tvReason = finder.castView((View) finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"), R.id.tv_reason, "field 'tvReason'");
        // layoutReason is a field and a click target at once; its click opens the reason picker in
        // onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.layout_reason, "field 'layoutReason' and method 'onViewClicked'");
        target.layoutReason = finder.castView(view, R.id.layout_reason, "field 'layoutReason'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCard = finder.castView((View) finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'"), R.id.tv_card, "field 'tvCard'");
        view = (View) finder.findRequiredView(source, R.id.iv_show_name, "field 'ivShowName' and method 'onViewClicked'");
        target.ivShowName = finder.castView(view, R.id.iv_show_name, "field 'ivShowName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutCard = finder.castView((View) finder.findRequiredView(source, R.id.layout_card, "field 'layoutCard'"), R.id.layout_card, "field 'layoutCard'");
        // The snake_case fields are bound the same way; their description strings carry the names
        // exactly as they are declared on the activity.
        view = (View) finder.findRequiredView(source, R.id.layout_remark, "field 'layout_remark' and method 'onViewClicked'");
        target.layout_remark = finder.castView(view, R.id.layout_remark, "field 'layout_remark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // remark_line is another plain View field, so it needs no cast.
        target.remark_line = (View) finder.findRequiredView(source, R.id.remark_line, "field 'remark_line'");
        target.tv_remark = finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'"), R.id.tv_remark, "field 'tv_remark'");
        // This is the last field binding. After it, iv_back, layout_house, layout_phone,
        // layout_type, layout_real, layout_face, layout_set_door, layout_set_expir_date, bt_delete
        // and layout_remote_grant get only a click listener and are not stored on the target.
        target.tv_village_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_village_name, "field 'tv_village_name'"), R.id.tv_village_name, "field 'tv_village_name'");
        ((View)finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.layout_house, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.layout_phone, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.layout_type, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.layout_real, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.layout_face, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.layout_set_door, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.layout_set_expir_date, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.bt_delete, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // bt_delete leads to the delete confirmation in onViewClicked. Like the other
                // click-only views it is still required, so the layout must contain it even though
                // no field holds it.
                target.onViewClicked(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.layout_remote_grant, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears every field that bind assigned, so the views can be released together with the
     * target. The click listeners set in bind stay on the views, and each anonymous listener still
     * references the target.
     */
    @Override
    public void unbind(T target) {
        // Field views and field-plus-click views are cleared alike; click-only views never had a
        // field and need nothing here.
        target.tvName = null;
        target.tvPhone = null;
        target.tvPhone2 = null;
        target.tvHouse = null;
        target.tvType = null;
        target.tvAddTime = null;
        target.tvReal = null;
        target.tvFaceReal = null;
        target.tvOtherReal = null;
        target.tvSetDoor = null;
        target.tvSetMonitor = null;
        target.tbActionPhone = null;
        target.tbActionCard = null;
        target.tbActionFace = null;
        target.tbActionRemote = null;
        target.tvExpirationDate = null;
        target.tvAuditTime = null;
        target.tvAuditMan = null;
        target.imageAuth = null;
        target.imageFaceAuth = null;
        target.layoutOtherReal = null;
        target.btFreezeAccount = null;
        target.layoutActionPhone = null;
        target.layoutActionRemote = null;
        target.remoteDivide = null;
        target.layoutSetMonitor = null;
        target.layoutOpenLog = null;
        target.tvFrom = null;
        target.tvReason = null;
        target.layoutReason = null;
        target.tvCard = null;
        target.ivShowName = null;
        target.layoutCard = null;
        target.layout_remark = null;
        target.remark_line = null;
        target.tv_remark = null;
        target.tv_village_name = null;
    }
}
