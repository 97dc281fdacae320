package unnamed;

import org.json.JSONException;

public interface ChannelCallHandler {
    void onMethodCall(ChannelCall call, MethodResultSink result) throws JSONException;
}
