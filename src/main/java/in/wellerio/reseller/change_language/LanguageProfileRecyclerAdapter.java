package in.wellerio.reseller.change_language;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.AppPreference;

import java.util.ArrayList;

/**
 * Language rows of the profile's language dialog. The stored language is checked; a tap stores
 * the tapped language's code. Applying it is left to the dialog's select button.
 */
public class LanguageProfileRecyclerAdapter extends RecyclerView.Adapter<LanguageProfileRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Language> languages;
    private AppPreference preference;

    public LanguageProfileRecyclerAdapter(Context context, ArrayList<Language> languages) {
        this.context = context;
        this.languages = languages;
        preference = new AppPreference(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.language_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Language language = languages.get(position);
        holder.languageRadioButton.setText(language.getName());
        holder.languageRadioButton.setChecked(language.getCode().equals(preference.getSelectedLanguage()));
        holder.languageRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preference.setSelectedLanguage(language.getCode());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton languageRadioButton;

        ViewHolder(View itemView) {
            super(itemView);
            languageRadioButton = (RadioButton) itemView.findViewById(R.id.language_radiobutton);
        }
    }
}
