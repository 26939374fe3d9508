package com.zalranor.solar.constant;

/**
 * The app's languages: type is the value saved under LAN (0 = follow the system, so types start
 * at 1; 1 and 2 are basecomponent LanguageUtil's ZH and EN), code the language tag JS uses.
 */
public enum SupportedLanguageType {
    ZH(1, "zh"), EN(2, "en"), PT(3, "pt"), ES(4, "es"), NL(5, "nl"), PL(6, "pl"), FR(7, "fr"),
    KO(8, "ko"), JA(9, "ja"), VI(10, "vi"), DE(11, "de"), SV(12, "sv"), IT(13, "it"), CS(14, "cs"),
    SL(15, "sl"), CA(16, "ca"), TR(17, "tr"), EL(18, "el");

    private final int type;
    private final String code;

    SupportedLanguageType(int type, String code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
