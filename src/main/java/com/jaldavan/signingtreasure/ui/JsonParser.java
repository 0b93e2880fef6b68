/*
 * Turns the JSON text of a CacheEntry carried in a Message into nested Java collections.
 * parseMessage reads the top-level object and sends each member through parseValue, which
 * dispatches on the peeked token's name and recurses into parseObject and parseArray. Objects
 * become HashMaps and arrays ArrayLists; numbers become Integer, Long or Double, alongside String,
 * Boolean and null. A single JsonReader is shared by all these calls and advanced strictly in
 * order.
 */
package com.jaldavan.signingtreasure.ui;

import android.os.Message;
import android.util.JsonReader;

import com.jaldavan.signingtreasure.db.CacheEntry;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON解析
 * 
 */
public final class JsonParser {

    /**
     * Reads one nested object and returns the members read so far if an IOException occurs; an
     * IllegalStateException is not caught here and rises to parseMessage.
     */
    private static Object parseObject(JsonReader jsonReader) {

    	HashMap<String, Object> objectMap = new HashMap<String, Object>();

        try {

            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // When a key repeats, the later value replaces the earlier one, as HashMap.put
                // does.
                objectMap.put(jsonReader.nextName(), parseValue(jsonReader.peek().toString(), jsonReader));
            }
            jsonReader.endObject();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return objectMap;
    }

    private static Object parseValue(String type, JsonReader jsonReader) {
        // A JSON null is consumed and kept as null; a token type not handled below is not consumed
        // and returns a bare Object.
        Object obj = new Object();
        try {
            if (type.equals("STRING")) {
                obj = jsonReader.nextString();
            } else if (type.equals("NUMBER")) {
                try {
                    obj = jsonReader.nextInt();

                } catch (Exception Integerexception) {
                    try {
                        obj = jsonReader.nextLong();
                    } catch (Exception Longexception) {
                        try {
                            obj = jsonReader.nextDouble();
                        } catch (Exception DoubleException) {

                        }
                    }
                }
            } else if (type.equals("BOOLEAN")) {
                obj = jsonReader.nextBoolean();
            } else if (type.equals("BEGIN_ARRAY")) {
                obj = parseArray(jsonReader);
            } else if (type.equals("BEGIN_OBJECT")) {
                obj = parseObject(jsonReader);
            } else if (type.equals("NULL")) {
                jsonReader.nextNull();
                obj = null;
            } 

        } catch (IOException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * 解析JSON数据
     */
    public static Map parseMessage(Message message) {
    	
    	HashMap<String, Object> objectMap = null;

        // message.obj must be a CacheEntry or null; any other type throws ClassCastException.
        CacheEntry entry = (CacheEntry) message.obj;

        if (entry == null || entry.getData().length() == 0) {
            return objectMap;
        }

		JsonReader jsonReader = new JsonReader(new StringReader(entry.getData()));

        objectMap = new HashMap<String, Object>();

        try {

            // The top level must be a JSON object; a top-level array makes beginObject throw
            // IllegalStateException, leaving an empty map.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                objectMap.put(jsonReader.nextName(), parseValue(jsonReader.peek().toString(), jsonReader));
            }
            jsonReader.endObject();

        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }

        return objectMap;
    }

    /**
     * 解析JSON数组
     */
    private static List parseArray(JsonReader jsonReader) {

        ArrayList<Object> objectList = new ArrayList<Object>();

        try {

            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
				// Array elements use the same token dispatch and number fallback as parseValue;
				// their order is kept, and JSON nulls are stored as null elements.
				String type = jsonReader.peek().toString();
                if (type.equals("NUMBER")) {
                    try {
                        objectList.add(jsonReader.nextInt());
                    } catch (Exception Integerexception) {
                        try {
                            objectList.add(jsonReader.nextLong());
                        } catch (Exception Longexception) {
                            try {
                                objectList.add(jsonReader.nextDouble());
                            } catch (Exception DoubleException) {

                            }
                        }
                    }
                } else if (type.equals("STRING")) {
                    objectList.add(jsonReader.nextString());
                } else if (type.equals("BOOLEAN")) {
                    objectList.add(jsonReader.nextBoolean());
                } else if (type.equals("BEGIN_OBJECT")) {
                    objectList.add(parseObject(jsonReader));
                } else if (type.equals("BEGIN_ARRAY")) {
                    objectList.add(parseArray(jsonReader));
                } else if (type.equals("NULL")) {
                    jsonReader.nextNull();
                    objectList.add(null);
                } 
            }
            jsonReader.endArray();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return objectList;
    }
}
