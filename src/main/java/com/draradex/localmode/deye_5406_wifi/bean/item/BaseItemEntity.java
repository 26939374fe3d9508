/*
 * Models one displayed item whose value comes from a list of registers. Once every register holds
 * a non-empty value, parsingValues or setNewValue joins the register hex strings in list order
 * and, by interaction, turns them into display strings in viewValues. parserRule picks the signed
 * or unsigned width used for number conversions, and ratio scales numbers for display and scales
 * input back. The getHexFrom methods run the other way, turning user input, an option or a date
 * into hex for writing. language is static, so one setting applies to every item.
 */
package com.draradex.localmode.deye_5406_wifi.bean.item;

import android.text.TextUtils;

import com.draradex.localmode.deye_5406_wifi.util.HexConversionUtils;
import com.draradex.localmode.deye_5406_wifi.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseItemEntity implements Serializable {
	private int id;
	private String itemTitle_zh;
	private String itemTitle_en;
	/**
	 * Width and sign for number conversions: ±8, ±16, ±32 or ±64, with negative meaning signed; in
	 * parsingValues the value 3 means text.
	 */
	private int parserRule;
	/**
	 * Picks the parsing branch: 1–3 plain number or text, 4–6 single choice, 7–9 multiple choice,
	 * 10–12 date and time, and anything else the other-values hook.
	 */
	private int interaction;
	private List<RegisterEntity> registers;
	private double ratio = 1d;// 比例倍数
	private String unit;
	private int index;
	private List<OptionRangeEntity> optionRanges;
	private List<InputRangeEntity> inputRanges;
	private boolean loading;
	/**
	 * Display strings rebuilt by each parse; left empty when registers are incomplete.
	 */
	private List<String> viewValues = new ArrayList<>();

	public static String language;

	public String getItemTitle() {
		// Compares case-insensitively with "zh"; when language is null or anything else, the
		// English title is returned.
		boolean isZh = "zh".equalsIgnoreCase(getLanguage());
		return isZh ? getItemTitle_zh() : getItemTitle_en();
	}

	/**
	 * 是否已完成读取所有当前项寄存器的值
	 *
	 * @return true 表示已读取完成
	 */
	private boolean isCompleteRegister() {
		// An empty register list counts as complete; registers must not be null.
		for (RegisterEntity register : getRegisters()) {
			if (TextUtils.isEmpty(register.getValue()))
				return false;
		}

		return true;
	}

	/**
	 * 获取寄存器全部值
	 *
	 * @return 字符串值
	 */
	public String getAllRegisterValues() {
		StringBuilder strValue = new StringBuilder();

		for (RegisterEntity register : registers) {
			String str = register.getValue();
			strValue.append(str);
		}

		return strValue.toString();
	}

	/**
	 * 解析寄存器的值
	 */
	public final void parsingValues() {
		// Clearing before the completeness check means an item with a missing register shows
		// nothing rather than a stale value.
		if (viewValues == null) {
			viewValues = new ArrayList<>();
		}

		viewValues.clear();

		// 判断是否已完成读取所有当前项寄存器的值，否则返回
		if (!isCompleteRegister())
			return;

		int interaction = getInteraction();

		switch (interaction) {
			case 10:
			case 11:
			case 12:
				parsingTimeValues();
				break;

			case 4:
			case 5:
			case 6:
				parsingSingleChoiceValues();
				break;

			case 7:
			case 8:
			case 9:
				parsingMultipleChoiceValues();
				break;

			case 1:
			case 2:
			case 3:
				int parserRule = getParserRule();
				// 解析规则 3 表示文本
				if (parserRule == 3) {
					parsingNormalTextValues();
				} else {
					parsingNormalValues();
				}
				break;

			default:
				parsingOtherValues();
				break;
		}
	}

	/**
	 * 获取十进制数字值
	 *
	 * @param value 十六进制
	 * @return 十进制值
	 */
	protected double getDecValue(String value) {
		// Any parserRule not listed, such as 3, leaves decValue at 0 before scaling.
		double decValue = 0;
		int parserRule = getParserRule();

		switch (parserRule) {
			case -8:
				decValue = HexConversionUtils.hexToDec_S8(value);
				break;

			case 8:
				decValue = HexConversionUtils.hexToDec_U8(value);
				break;

			case -16:
				decValue = HexConversionUtils.hexToDec_S16(value);
				break;

			case 16:
				decValue = HexConversionUtils.hexToDec_U16(value);
				break;

			case -32:
				decValue = HexConversionUtils.hexToDec_S32(value);
				break;

			case 32:
				decValue = HexConversionUtils.hexToDec_U32(value);
				break;

			case -64:
				decValue = HexConversionUtils.hexToDec_S64(value);
				break;

			case 64:
				decValue = HexConversionUtils.hexToDec_U64(value);
				break;
		}
		// 精度处理
		decValue = StringUtils.multiply(decValue, getRatio());

		return decValue;
	}

	/**
	 * 解析普通文本值
	 */
	protected void parsingNormalTextValues() {
		String allValue = getAllRegisterValues();
		String value = HexConversionUtils.hexToText(allValue);
		getViewValues().add(value);
	}

	/**
	 * 解析普通值
	 */
	protected void parsingNormalValues() {
		double decValue = getDecValue(getAllRegisterValues());

		// Unit "10ms" is shown as "*10ms", so a value formatted as 5 becomes "5*10ms"; a null unit
		// adds nothing, and any other unit is appended as is.
		String value = StringUtils.getNumberDecimalFormat(getPattern(getRatio())).format(decValue)
				+ ("10ms".equals(getUnit()) ? "*10ms" : (getUnit() == null ? "" : getUnit()));
		viewValues.add(value);
	}

	/**
	 * 获取自定义格式
	 *
	 * @param ratio 放大系数
	 * @return 格式
	 */
	public static String getPattern(double ratio) {
		return StringUtils.getNumberDecimalFormat4Keep(ratio);
	}

	/**
	 * 解析日期值
	 */
	protected void parsingTimeValues() {
		// Reads six two-character pairs for year, month, day, hour, minute and second, so the
		// joined register values need at least 12 characters or substring throws
		// StringIndexOutOfBoundsException.
		String value = getAllRegisterValues();

		int start = 0;
		int end = 2;

		// 年
		String yearStr = value.substring(start, end);
		// The year is held as an offset from 2000, matching getHexFromTimeValue.
		int year = HexConversionUtils.hexToDec_U16(yearStr) + 2000;
		start = end;
		end += 2;

		// 月
		String monthStr = value.substring(start, end);
		int month = HexConversionUtils.hexToDec_U16(monthStr);
		start = end;
		end += 2;

		// 日
		String dayStr = value.substring(start, end);
		int day = HexConversionUtils.hexToDec_U16(dayStr);
		start = end;
		end += 2;

		// 时
		String hourStr = value.substring(start, end);
		int hour = HexConversionUtils.hexToDec_U16(hourStr);
		start = end;
		end += 2;

		// 分
		String minuteStr = value.substring(start, end);
		int minute = HexConversionUtils.hexToDec_U16(minuteStr);
		start = end;
		end += 2;

		// 秒
		String secondStr = value.substring(start, end);
		int second = HexConversionUtils.hexToDec_U16(secondStr);

		// 新值
		String newValue = year + "-" + fillZero(month) + "-" + fillZero(day) + " " + fillZero(hour) + ":"
				+ fillZero(minute) + ":" + fillZero(second);

		// The text runs year-month-day hour:minute:second, with every part after the year padded
		// to two digits by fillZero.
		getViewValues().add(newValue);
	}

	/**
	 * 在前面填充0
	 *
	 * @param value 需要填充的值
	 * @return 填充后的字符串
	 */
	protected String fillZero(int value) {
		// Pads only values below 10: 7 becomes "07", while 12 stays "12".
		return value >= 10 ? String.valueOf(value) : "0" + value;
	}

	/**
	 * 重新生成显示值
	 */
	public final void setNewValue() {
		// Same as parsingValues, except that interactions 1–3 always take the numeric path, so a
		// text item (parserRule 3) is formatted as a number here.
		if (viewValues == null) {
			viewValues = new ArrayList<>();
		}

		viewValues.clear();

		// 判断是否已完成读取所有当前项寄存器的值，否则返回
		if (!isCompleteRegister())
			return;

		int interaction = getInteraction();

		switch (interaction) {
			case 10:
			case 11:
			case 12:
				parsingTimeValues();
				break;

			case 4:
			case 5:
			case 6:
				parsingSingleChoiceValues();
				break;

			case 7:
			case 8:
			case 9:
				parsingMultipleChoiceValues();
				break;

			case 1:
			case 2:
			case 3:
				parsingNormalValues();
				break;

			default:
				parsingOtherValues();
				break;
		}
	}

	/**
	 * 按解析规则将十进制值转换成十六进制
	 *
	 * @param decValue 十进制
	 * @return 十六进制值
	 */
	protected String getHexValue(int decValue) {
		String hex = "";

		int parserRule = getParserRule();

		// Rules other than the eight widths, including text rule 3, produce no hex digits.
		switch (parserRule) {
			case -8:
				hex = HexConversionUtils.decToHex_S8(decValue);
				break;

			case 8:
				hex = HexConversionUtils.decToHex_U8(decValue);
				break;

			case -16:
				hex = HexConversionUtils.decToHex_S16(decValue);
				break;

			case 16:
				hex = HexConversionUtils.decToHex_U16(decValue);
				break;

			case -32:
				hex = HexConversionUtils.decToHex_S32(decValue);
				break;

			case 32:
				hex = HexConversionUtils.decToHex_U32(decValue);
				break;

			case -64:
				hex = HexConversionUtils.decToHex_S64(decValue);
				break;

			case 64:
				hex = HexConversionUtils.decToHex_U64(decValue);
				break;
		}

		return hex;
	}

	/**
	 * 根据显示输入值获取十六进制值
	 *
	 * @param inputValue 输入值
	 * @return null 表示没有正确输入
	 */
	public String getHexFromInputValue(String inputValue) {
		// Spaces are removed outside the try, so a null inputValue throws instead of returning
		// null.
		String strValue = inputValue.replaceAll(" ", "");
		try {

			// 十进制值
			double dValue = Double.parseDouble(strValue);
			// The scaled-back value is truncated toward zero by the int cast, e.g. 124.9 becomes
			// 124; parse failures and conversion errors return null.
			int decValue = (int) StringUtils.divide(dValue, getRatio());

			return getHexValue(decValue);

		} catch (Exception ex) {
			// 输入值不正确
			return null;
		}
	}

	/**
	 * 根据选项值获取十六进制值
	 *
	 * @param optionValue 选项值
	 * @return 十六进制值
	 */
	public String getHexFromSingleChoiceValue(OptionRangeEntity optionValue) {
		int decValue = optionValue.getKey();
		// Always encoded as unsigned 16-bit, whatever parserRule says.
		return HexConversionUtils.decToHex_U16(decValue);
	}

	/**
	 * 根据日期时间获取十六进制值
	 *
	 * @param date 日期时间
	 * @return 十六进制值
	 */
	public String getHexFromTimeValue(Date date) {
		Calendar calendar = Calendar.getInstance();
		// Uses the default time zone from Calendar.getInstance(). Calendar.MONTH is zero-based,
		// hence the + 1 below, and the year is sent as an offset from 2000, the reverse of
		// parsingTimeValues.
		calendar.setTime(date);

		// 年
		int year = calendar.get(Calendar.YEAR) - 2000;
		// 月
		int month = calendar.get(Calendar.MONTH) + 1;
		// 日
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// 时
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// 分
		int minute = calendar.get(Calendar.MINUTE);
		// 秒
		int second = calendar.get(Calendar.SECOND);

		// Each part becomes one unsigned byte, in the same order parsingTimeValues reads them.
		String value = HexConversionUtils.decToHex_U8(year);
		value += HexConversionUtils.decToHex_U8(month);
		value += HexConversionUtils.decToHex_U8(day);
		value += HexConversionUtils.decToHex_U8(hour);
		value += HexConversionUtils.decToHex_U8(minute);
		value += HexConversionUtils.decToHex_U8(second);

		return value;
	}

	/**
	 * 输入的值是否超出规定范围
	 *
	 * @param value 需要验证的值
	 * @return true 表示超了
	 */
	public boolean isOutOfInputRange(double value) {
		// With no ranges, any value is accepted. Bounds are inclusive, and matching any one range
		// is enough: with ranges 0–10 and 20–30, 25 is in range and 15 is out.
		boolean isOut = false;

		if (getInputRanges() == null || getInputRanges().size() == 0)
			return isOut;

		for (InputRangeEntity range : getInputRanges()) {
			if (value >= range.getMin() && value <= range.getMax()) {
				isOut = false;
				break;
			}
			isOut = true;
		}

		return isOut;
	}

	/**
	 * 获取单选键对应的索引
	 *
	 * @return key存在则获取索引, 不存在则返回0
	 */
	public int getSingleChoiceKeyIndex() {
		// Returns 0 both when there are no options and when no key matches, which looks the same
		// as a match at index 0.
		int index = 0;
		if (optionRanges == null || optionRanges.size() <= 0)
			return index;

		double decValue = getDecValue(getAllRegisterValues());

		for (int i = 0; i < optionRanges.size(); i++) {
			OptionRangeEntity option = optionRanges.get(i);

			// decValue is already scaled by ratio, so keys are compared with the scaled number.
			if (option != null && option.getKey() == decValue) {
				return i;
			}
		}

		return index;
	}

	/**
	 * 解析多选项的值
	 */
	protected void parsingMultipleChoiceValues() {

	}

	/**
	 * 解析其他值
	 */
	protected void parsingOtherValues() {

	}

	/**
	 * 解析单选项的值
	 */
	protected void parsingSingleChoiceValues() {
		// Every option whose key equals the scaled value adds its text, so duplicate keys add
		// several entries. If none matches, the raw register value is shown instead, read as
		// unsigned 16-bit, unscaled and ignoring parserRule.
		double decValue = getDecValue(getAllRegisterValues());
		boolean isNotExists = true;
		if (optionRanges != null && !optionRanges.isEmpty()) {
			for (OptionRangeEntity option : optionRanges) {
				long key = option.getKey();
				if (key == decValue) {
					isNotExists = false;
					String value = option.getValue();
					viewValues.add(value);
				}
			}
		}

		if (!isNotExists)
			return;

		int value = HexConversionUtils.hexToDec_U16(getAllRegisterValues());
		viewValues.add(String.valueOf(value));
	}

	public static String getLanguage() {
		return language;
	}

	public static void setLanguage(String language) {
		// Static, so one call changes the title language of every item.
		BaseItemEntity.language = language;
	}

	public int getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}

	public List<InputRangeEntity> getInputRanges() {
		return inputRanges;
	}

	public int getInteraction() {
		return interaction;
	}

	public String getItemTitle_en() {
		return itemTitle_en;
	}

	public String getItemTitle_zh() {
		return itemTitle_zh;
	}

	public List<OptionRangeEntity> getOptionRanges() {
		return optionRanges;
	}

	public int getParserRule() {
		return parserRule;
	}

	public double getRatio() {
		return ratio;
	}

	public List<RegisterEntity> getRegisters() {
		return registers;
	}

	public String getUnit() {
		return unit;
	}

	public List<String> getViewValues() {
		return viewValues;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setInputRanges(List<InputRangeEntity> inputRanges) {
		this.inputRanges = inputRanges;
	}

	public void setInteraction(int interaction) {
		this.interaction = interaction;
	}

	public void setItemTitle_en(String itemTitle_en) {
		this.itemTitle_en = itemTitle_en;
	}

	public void setItemTitle_zh(String itemTitle_zh) {
		this.itemTitle_zh = itemTitle_zh;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void setOptionRanges(List<OptionRangeEntity> optionRanges) {
		this.optionRanges = optionRanges;
	}

	public void setParserRule(int parserRule) {
		this.parserRule = parserRule;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public void setRegisters(List<RegisterEntity> registers) {
		this.registers = registers;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setViewValues(List<String> viewValues) {
		this.viewValues = viewValues;
	}
}
