/*
 * Builds a dialog from dialog_normal_layout. The Builder collects a title, an HTML message or a
 * custom content view, up to two buttons and an optional number field, and create() inflates the
 * layout, fills it and wires the listeners. Buttons without text are hidden. Clicks only call the
 * given listeners and nothing here dismisses the dialog, so the listeners must do that. Each time
 * the dialog starts, onStart caps its content area at 60% of the screen height.
 */
package com.fenvivel.aichat.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivel.aichat.R;
import com.fenvivel.base.util.ThreadPoolManager;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }


    /**
     * Reads the measured height of the content area, so it trims only when that view has been laid
     * out before the task runs; a height of 0 never exceeds the cap.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ThreadPoolManager.getInstance().ui().execute(() -> {
            DisplayMetrics metrics = new DisplayMetrics(); // 获取屏幕宽、高用
            Window window = getWindow(); // 得到对话框窗口
            if (window != null) {
                ViewGroup contentRoot = window.getDecorView().findViewById(android.R.id.content);
                LinearLayout content = contentRoot.findViewById(R.id.content);


                window.getWindowManager().getDefaultDisplay().getMetrics(metrics); // 获取屏幕宽、高
                // The cap is 60% of the screen height, truncated to an int. Example: a 2000 px
                // screen gives 1200; content 1500 px tall is set to 1200, while content 1000 px
                // tall is left alone.
                if (content.getHeight() > metrics.heightPixels * 0.6) {
                    ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                    layoutParams.height = (int) (metrics.heightPixels * 0.6);
                    content.setLayoutParams(layoutParams);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        private View contentView;
        /**
         * edit_number stays -1 and isshowedit stays false unless setEditNumber is called. Together
         * they decide whether the number field is shown and what the positive listener receives as
         * its which argument.
         */
        private int edit_number = -1;
        private boolean isshowedit = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setEditNumber(int number) {
            edit_number = number;
            isshowedit = true;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         * If a message is set, the contentView is not
         * added to the Dialog...
         */
        public Builder setContentView(View v) {
            contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Nothing is added to the layout from Builder state except what the setters have filled;
         * unset text fields stay null and their views follow the branches below.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化自定义的Dialog
            final CustomDialog dialog = new CustomDialog(context, com.fenvivel.base.R.style.Dialog);
            // Inflated without a parent, so any layout params on the root are dropped;
            // addContentView supplies full width and content height.
            final View layout = inflater.inflate(R.layout.dialog_normal_layout,
                    null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置对话框样式-标题
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            EditText editNumberText = layout.findViewById(R.id.edit_number);
            // The number field is made visible only after setEditNumber; otherwise it keeps the
            // layout's own visibility. Example: setEditNumber(5) shows the text 5.
            if (isshowedit) {
                editNumberText.setVisibility(View.VISIBLE);
                editNumberText.setText(edit_number + "");
            }
            // 设置对话框样式-确认按钮
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                // Without a listener the positive button still shows its text, but clicking it
                // does nothing.
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With no number field, the listener gets BUTTON_POSITIVE.
                                    // With one, an empty field ignores the click, and any other
                                    // text is parsed and passed as which; for example, 12 arrives
                                    // as 12 rather than as a button constant.
                                    if (isshowedit == false) {
                                        positiveButtonClickListener.onClick(
                                                dialog,
                                                DialogInterface.BUTTON_POSITIVE);
                                    } else {
                                        String numberText = editNumberText.getText().toString();
                                        if (!numberText.equals("")) {
                                            positiveButtonClickListener.onClick(
                                                    dialog,
                                                    Integer.valueOf(numberText));
                                        }
                                    }
                                }
                            });
                }
            } else {
                // 如果positiveButton为null 则去除布局确认按钮
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);

            }
            // 设置对话框样式-取消按钮
            if (negativeButtonText != null) {
                //加上去除dialog的button
                layout.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close icon gets a listener only when negative text is set; it then
                        // reports BUTTON_NEGATIVE just as the negative button does, or does
                        // nothing when no listener was given.
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
                ((TextView) layout.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }

            } else {
                // 如果negativeButton为null 则去除布局取消按钮
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);

            }
            // 设置对话框样式-核心文本
            if (message != null) {
                // The message is parsed as HTML, so tags such as b are rendered and a literal
                // less-than sign must be escaped to show as text.
                Spanned htmlMessage = Html.fromHtml(message);
                ((TextView) layout.findViewById(R.id.message)).setText(htmlMessage
                );
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView);
            }
            dialog.setContentView(layout);
            return dialog;
        }


    }
}
