/*
 * Splits the raw string at each "};" and treats each part as a key and value: the text before "={"
 * is the key and the text after it is the value. Only resultStatus and result are kept; memo, any
 * other key, and parts without "={" are dropped.
 */
package obsavo.qyxing.cn.pay.demo;

/**
 * Reads an Alipay result string of the form resultStatus={..};result={..};memo={..}.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A key that never appears leaves its field null.
     */
    public PayResult(String rawResult) {
        for (String s : rawResult.split("\\};")) {
            int i = s.indexOf("={");
            if (i < 0) {
                continue;
            }
            String key = s.substring(0, i);
            String value = s.substring(i + 2);
            // Only the last part still carries its closing brace, because split removed the
            // others. For example, "memo={}" arrives as value "}" and ends up as "".
            if (value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
