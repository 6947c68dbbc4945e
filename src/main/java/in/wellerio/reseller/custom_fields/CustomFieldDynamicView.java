package in.wellerio.reseller.custom_fields;

import android.view.View;

import java.util.ArrayList;

/**
 * Describes one input built at runtime for a custom field: the view, its id and type, whether it
 * is required, the field id and options, and the value entered so far.
 */
public class CustomFieldDynamicView {
    private int viewId;
    private String viewType;
    private boolean required;
    private View customFieldView;
    private String custom_field_id;
    private String value;
    private ArrayList<Custom_field_value> custom_field_value;

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getViewType() {
        return viewType;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setCustomFieldView(View customFieldView) {
        this.customFieldView = customFieldView;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCustom_field_value(ArrayList<Custom_field_value> custom_field_value) {
        this.custom_field_value = custom_field_value;
    }
}
