package com.tortanix.channel.framework;

import com.tortanix.core.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The channel config read from assets/channel.json: the protocol class to load, the channel and
 * sub-channel names, the package codes and free-form string params.
 */
public class ChannelInfo {
    private String m_ProtocolName;
    private String m_ChannelName;
    private String m_SubChannelName;
    private String m_PackageCodes;
    private Map<String, String> m_Params;

    /**
     * Throws when the text is not a JSON object. Missing keys read as "", missing params as null.
     */
    public void parseData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        m_ProtocolName = json.optString("protocolName");
        m_ChannelName = json.optString("channelName");
        m_SubChannelName = json.optString("subChannelName");
        m_PackageCodes = json.optString("packageCodes");
        JSONObject params = json.optJSONObject("params");
        if (params != null) {
            m_Params = Utils.jsonStrToMap(params.toString());
        }
    }

    public String getProtocolName() {
        return m_ProtocolName;
    }

    public String getChannelName() {
        return m_ChannelName;
    }

    public String getSubChannelName() {
        return m_SubChannelName;
    }

    public String getPackageCodes() {
        return m_PackageCodes;
    }

    public Map<String, String> getParams() {
        return m_Params;
    }

    /**
     * Null for a missing key or when there are no params.
     */
    public String getParam(String key) {
        return m_Params == null ? null : m_Params.get(key);
    }
}
