/*
 * Stand-in for the shell library's SDKParams: a map of the game's params, with the name of the
 * function that they are sent to.
 */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {

    private String function;

    public SDKParams() {
    }

    /** Copies other's params and function; null gives empty params. */
    public SDKParams(SDKParams other) {
        if (other != null) {
            putAll(other);
            function = other.function;
        }
    }

    /** The value under key, or defaultValue when there is none or it is not of defaultValue's type. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value = get(key);
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String value) {
        function = value;
    }
}
