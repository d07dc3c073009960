/*
 * Stand-in for material-dialogs' MaterialDialog and its Builder under the short names the app's
 * files use. It hands on to the real, served library.
 */
package com.afollestad.materialdialogs;

import android.content.Context;

public class f_2 extends MaterialDialog {

    protected f_2(a_2 builder) {
        super(builder);
    }

    /** getRecyclerView. */
    public android.support.v7.widget.RecyclerView f() {
        return getRecyclerView();
    }

    /** MaterialDialog.Builder. */
    public static class a_2 extends MaterialDialog.Builder {

        public a_2(Context context) {
            super(context);
        }

        /** title. */
        public a_2 a(int title) {
            title(title);
            return this;
        }

        /** content. */
        public a_2 e(int content) {
            content(content);
            return this;
        }

        /** content, formatted. */
        public a_2 a(int content, Object... args) {
            content(content, args);
            return this;
        }

        /** items. */
        public a_2 f(int items) {
            items(items);
            return this;
        }

        /** adapter. */
        public a_2 a(android.support.v7.widget.RecyclerView.Adapter<?> adapter,
                     android.support.v7.widget.RecyclerView.LayoutManager layoutManager) {
            adapter(adapter, layoutManager);
            return this;
        }

        /** positiveText. */
        public a_2 g(int text) {
            positiveText(text);
            return this;
        }

        /** neutralText. */
        public a_2 k(int text) {
            neutralText(text);
            return this;
        }

        /** negativeText. */
        public a_2 o(int text) {
            negativeText(text);
            return this;
        }

        /** onPositive. */
        public a_2 a(SingleButtonCallback callback) {
            onPositive(callback);
            return this;
        }

        /** onNegative. */
        public a_2 b(SingleButtonCallback callback) {
            onNegative(callback);
            return this;
        }

        /** onNeutral. */
        public a_2 c(SingleButtonCallback callback) {
            onNeutral(callback);
            return this;
        }

        /** build. */
        public f_2 b() {
            return new f_2(this);
        }

        /** show. */
        public f_2 c() {
            f_2 dialog = b();
            dialog.show();
            return dialog;
        }
    }
}
