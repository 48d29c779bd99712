package com.esigame.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PropertiesUtils {

    /**
     * The value of key in the app's assets file basic_config.properties, or null when the key or
     * the file is absent.
     */
    public static String getBasicConfigValueFromAssets(String key) {
        try (InputStream in = EsigameActivity.getCurrentApplication().getAssets().open("basic_config.properties")) {
            Properties properties = new Properties();
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return properties.getProperty(key);
        } catch (IOException e) {
            return null;
        }
    }
}
