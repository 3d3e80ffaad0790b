package ir.selvanex.Collector;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import ir.selvanex.Collector.Model.BaseInfo;
import ir.selvanex.Collector.Model.CoordinatedPhilanthropy;
import ir.selvanex.Collector.Model.CoordinatedPhilanthropyClass;
import ir.selvanex.Collector.Model.CycleBill;
import ir.selvanex.Collector.Model.CycleBillClass;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tools.PublicMethods;

/**
 * Sync with the backend: downloads base info, the agent's customers and bills into the local
 * store, and uploads the customers' state and the stored bills. Every call is asynchronous; the
 * local store changes when the answer arrives.
 */
public class WebServices {
    private Context context;

    public WebServices(Context context) {
        this.context = context;
    }

    /**
     * Replaces the local BaseInfo rows (bill types and collector statuses).
     */
    public void getBaseInfo() {
        new AsyncHttpClient().get(context, PublicMethods.getServisHost() + "BaseInfo", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                BaseInfo.deleteAll(BaseInfo.class);
                for (int i = 0; i < response.length(); i++) {
                    JSONObject o = response.optJSONObject(i);
                    new BaseInfo(o.optString("idbaseinfo"), o.optString("type"), o.optString("pirority"), o.optString("description")).save();
                }
            }
        });
    }

    /**
     * Stores the agent's customers. A customer already stored (same idphilanthropy) keeps its
     * local id, so screens that hold that id still find it.
     */
    public void getCoordinatedPhilanthropy(String idAgent) {
        new AsyncHttpClient().get(context, PublicMethods.getServisHost() + "CoordinatedPhilanthropy/" + idAgent, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Type listType = new TypeToken<ArrayList<CoordinatedPhilanthropyClass>>() {
                }.getType();
                List<CoordinatedPhilanthropyClass> customers = new Gson().fromJson(response.toString(), listType);
                for (CoordinatedPhilanthropyClass c : customers) {
                    CoordinatedPhilanthropy cp = new CoordinatedPhilanthropy(c.getIdCompany(), c.getIdPhilanthropy(), c.getIdPhilanthropyAddress(), c.getIdCycleCoordinator(), c.getIdCoordinator(), c.getIdAgent(), c.getPhilanthropyIdFunds(), c.getPhilanthropyName(), c.getPhilanthropyFamily(), c.getPhilanthropyAddress(), c.getPhilanthropyLatitude(), c.getPhilanthropyLongitude(), c.getPhilanthropyDescription(), c.getPhilanthropyGrade(), c.getPhilanthropytFrom(), c.getPhilanthropytTo(), c.getDriverState(), c.getDriverAmount(), c.getDriverDescription(), c.getLastChange());
                    List<CoordinatedPhilanthropy> stored = CoordinatedPhilanthropy.find(CoordinatedPhilanthropy.class, " (idphilanthropy = ?) ", c.getIdPhilanthropy());
                    if (stored.size() > 0) cp.setId(stored.get(0).getId());
                    cp.save();
                }
            }
        });
    }

    /**
     * Stores the agent's bills. A bill already stored (same idcyclebill) is updated in place.
     */
    public void getCycleBill(String idAgent) {
        new AsyncHttpClient().get(context, PublicMethods.getServisHost() + "CycleBill/" + idAgent, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Type listType = new TypeToken<ArrayList<CycleBillClass>>() {
                }.getType();
                List<CycleBillClass> bills = new Gson().fromJson(response.toString(), listType);
                for (CycleBillClass b : bills) {
                    CycleBill cycleBill = new CycleBill(b.getIdCompany(), b.getIdCycleBill(), b.getIdCoordinator(), b.getIdPhilanthropy(), b.getIdAgent(), b.getDatem(), b.getLatitude(), b.getLongitude(), b.getBillType(), b.getNoBill(), b.getAmount(), b.getDescription(), b.getIsLock());
                    List<CycleBill> stored = CycleBill.find(CycleBill.class, " (idcyclebill = ?) ", b.getIdCycleBill());
                    if (stored.size() > 0) cycleBill.setId(stored.get(0).getId());
                    cycleBill.save();
                }
            }
        });
    }

    /**
     * Sends the state, amount, description and last change of the customer whose idphilanthropy
     * is given, or of every stored customer when it is "".
     */
    public void setCoordinatedPhilanthropy(String idPhilanthropy) {
        List<CoordinatedPhilanthropyClass> customers = new ArrayList<>();
        for (CoordinatedPhilanthropy c : CoordinatedPhilanthropy.find(CoordinatedPhilanthropy.class, " (? = '') or (idphilanthropy = ?) ", idPhilanthropy, idPhilanthropy)) {
            customers.add(new CoordinatedPhilanthropyClass(c.getIdcompany(), c.getIdphilanthropy(), c.getIdphilanthropyaddress(), c.getIdcyclecoordinator(), c.getIdcoordinator(), c.getIdagent(), c.getPhilanthropyidfunds(), c.getPhilanthropyname(), c.getPhilanthropyfamily(), c.getPhilanthropyaddress(), c.getPhilanthropylastlatitude(), c.getPhilanthropylastlongitude(), c.getPhilanthropydescription(), c.getPhilanthropygrade(), c.getPhilanthropytfrom(), c.getPhilanthropytto(), c.getDriverstate(), c.getDriveramount(), c.getDriverdescription(), c.getLastchange()));
        }
        post("CoordinatedPhilanthropy", new Gson().toJson(customers), new JsonHttpResponseHandler());
    }

    /**
     * Sends the stored bills of the customer whose idphilanthropy is given, or of every customer
     * when it is "": new ones (idcyclebill "new") and those already sent, whose changes update
     * the server's row. Each bill keeps the id the server gives it, so a new one is added once.
     */
    public void setCycleBill(String idPhilanthropy) {
        final List<CycleBill> bills = CycleBill.find(CycleBill.class, " (? = '') or (idphilanthropy = ?) ", idPhilanthropy, idPhilanthropy);
        List<CycleBillClass> sent = new ArrayList<>();
        for (CycleBill b : bills) {
            sent.add(new CycleBillClass(b.getId().toString(), b.getIdcompany(), b.getIdcyclebill(), b.getIdcoordinator(), b.getIdphilanthropy(), b.getIdagent(), b.getDatem(), b.getLatitude(), b.getLongitude(), b.getBilltype(), b.getNobill(), b.getAmount(), b.getDescription(), b.getIslock()));
        }
        if (sent.isEmpty()) return;
        post("CycleBill", new Gson().toJson(sent), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // The answer holds the server's id of each bill, in the order they were sent.
                for (int i = 0; i < bills.size() && i < response.length(); i++) {
                    CycleBill cycleBill = CycleBill.findById(CycleBill.class, bills.get(i).getId());
                    cycleBill.setIdcyclebill(response.optString(i));
                    cycleBill.save();
                }
            }
        });
    }

    private void post(String path, String json, JsonHttpResponseHandler handler) {
        new AsyncHttpClient().post(context, PublicMethods.getServisHost() + path, new StringEntity(json, "UTF-8"), "application/json", handler);
    }
}
