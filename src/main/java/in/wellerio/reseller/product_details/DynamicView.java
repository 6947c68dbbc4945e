/*
 * Mutable record that pairs an on-screen option view with its id, type string, entered value,
 * required flag and option id. Nothing here validates or links the fields, so callers keep them
 * consistent.
 */
package in.wellerio.reseller.product_details;

import android.view.View;

public class DynamicView {
    private int viewId;
    private String viewType;
    private String value;
    /**
     * False until setRequired(true) is called; read back through isRequired().
     */
    private boolean isRequired;
    /**
     * Holds the View itself, so this record keeps that view alive for as long as the record is
     * referenced.
     */
    private View optionView;

    private String optionId;

    /**
     * Null until setValue is called.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getViewId() {
        return viewId;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public String getViewType() {
        return viewType;
    }

    public View getOptionView() {
        return optionView;
    }

    public void setOptionView(View optionView) {
        this.optionView = optionView;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
