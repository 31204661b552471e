/*
 * Reads a gift-card QR response. Result is a JSON object whose MemberGiftCardQRCode field holds
 * JSON text, which Gson maps into a GiftCardModel. The top-level ExpirySecond is then copied onto
 * that card, and the card is returned in DSModel.temp of a reused DSModel.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.GiftCardModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class GiftCardDetailProtocol extends
        BaseProtocol<DSModel<GiftCardModel>> {

    private DSModel<GiftCardModel> DSModel;

    public GiftCardDetailProtocol(Activity activity, OkHttpClient client) {
        super(activity, client);
    }

    /**
     * Same as the two-argument constructor, but passes the boolean through to BaseProtocol.
     */
    public GiftCardDetailProtocol(Activity activity, boolean b,
                                  OkHttpClient client) {
        super(activity, b, client);
    }

    @Override
    public void getData(String url, Map<String, String> map,
                        IResponseCB<DSModel<GiftCardModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);

    }

    @Override
    protected DSModel<GiftCardModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;
        // Cleared so the catch can tell whether this parse produced a card or whether one from an
        // earlier call is still there.
        DSModel.temp = null;
        try {
            GiftCardModel model;
            int ExpirySecond = 0;
            String result = json.getString("Result");
            JSONObject obj = new JSONObject(result);
            Gson gson = new Gson();
            // The field must be present, and its string content is what Gson maps. If that content
            // maps to null, the expiry update below throws and the catch supplies a blank card.
            model = gson.fromJson(obj.getString("MemberGiftCardQRCode"),
                    GiftCardModel.class);
            // Temp is set before ExpirySecond is read. If ExpirySecond is missing, the catch
            // keeps the parsed card.
            DSModel.temp = model;
            ExpirySecond = obj.getInt("ExpirySecond");
            // The update goes through temp, which is the same object as model.
            DSModel.temp.setExpirySecond(ExpirySecond);
        } catch (Exception e) {
            // On any failure without a parsed card Temp becomes a blank card, so this method
            // never leaves Temp null.
            e.printStackTrace();
            if (DSModel.temp == null) {
                DSModel.temp = new GiftCardModel();
            }
        }
        return DSModel;
    }

}
