package in.wellerio.reseller.change_language;

import java.util.ArrayList;

/**
 * Data of the language list response.
 */
public class LanguageData {

    private ArrayList<Language> languages;

    public ArrayList<Language> getLanguages() {
        return languages;
    }
}
