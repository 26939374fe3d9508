package com.draradex.basecomponent.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the languages the app offers, so LanguageUtil can turn a saved language type into a Locale.
 */
public class SupportLanguageHelper {
    private static final SupportLanguageHelper INSTANCE = new SupportLanguageHelper();
    private List<SupportLanguageEntity> supportLanguageTypeList = new ArrayList<>();

    private SupportLanguageHelper() {
    }

    public static SupportLanguageHelper getInstance() {
        return INSTANCE;
    }

    public void setSupportLanguageTypeList(List<SupportLanguageEntity> list) {
        supportLanguageTypeList = list == null ? new ArrayList<SupportLanguageEntity>() : list;
    }

    public List<SupportLanguageEntity> getSupportLanguageTypeList() {
        return supportLanguageTypeList;
    }

    /** The offered language of that type, or null. */
    public SupportLanguageEntity findByType(int type) {
        for (SupportLanguageEntity entity : supportLanguageTypeList) {
            if (entity.getType() == type) {
                return entity;
            }
        }
        return null;
    }
}
