package com.valmedor.madina_course_n3.utils;

import c6.j_2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AccountItem;
import model.ContentSpan;
import model.ItemRecord;
import model.LessonScore;
import model.ResultRecord;
import model.WordStat;

/**
 * Static helpers that turn JSON strings into model objects. Each Gson-based method builds a fresh
 * instance with flag j set.
 */
public final class JsonStr {

    public static ResultRecord parseResults(String string) {
        final j_2 gson=new j_2();
        gson.j =true;
        return gson.a()
                .b(string,new TypeToken<ResultRecord>(){}.b);
    }
    public static ArrayList<ItemRecord> parseItems(String string) {
        final j_2 gson=new j_2();
        gson.j =true;
        return gson.a()
                .b(string,new TypeToken<ArrayList<ItemRecord>>(){}.b);
    }
    public static ArrayList<WordStat> parseWordStats(String string) {
        final j_2 gson=new j_2();
        gson.j =true;
        return gson.a()
                .b(string,new TypeToken<ArrayList<WordStat>>(){}.b);
    }

    public static ArrayList<LessonScore> parseLessonScores(String string) {
        final j_2 gson=new j_2();
        gson.j =true;
        return gson.a()
                .b(string,new TypeToken<ArrayList<LessonScore>>(){}.b);
    }

    /**
     * Parses spans with org.json instead of Gson. An empty string gives an empty list. A JSON
     * error is printed, and the spans read up to that point are returned.
     */
    public static ArrayList<ContentSpan> parseContentSpans(String string) {
        final ArrayList<ContentSpan> contentSpans=new ArrayList<>();
        if(string.length()==0){
            return contentSpans;
        }
        JSONArray jsonArray;
        try {
            jsonArray=new JSONArray(string);
            for(int i=0;i<jsonArray.length();i++){
                final JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                // The casts require start and end to be integer JSON values and type to be a
                // string. A missing key throws JSONException, and a value of another type throws
                // ClassCastException.
                int start = (int) jsonObject.get("start");
                int end = (int) jsonObject.get("end");
                final String type= (String) jsonObject.get("type");
                // Only spans of type "color" read the extra color key. All other types use the
                // three-argument constructor.
                if(type.equals("color")){
                    final String colorStr= (String) jsonObject.get("color");
                    contentSpans.add(new ContentSpan(start,end,type,colorStr));
                }else{
                    contentSpans.add(new ContentSpan(start,end,type));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentSpans;
    }


    public static ArrayList<ContentSpan> parseContentSpansGson(String string) {
        final j_2 gson=new j_2();
        gson.j =true;
        return gson.a()
                .b(string,new TypeToken<ArrayList<ContentSpan>>(){}.b);

    }

    public static ArrayList<AccountItem> parseAccountItems(String string) {
        final j_2 gson=new j_2();
        gson.j =true;
        return gson.a()
                .b(string,new TypeToken<ArrayList<AccountItem>>(){}.b);
    }
}
