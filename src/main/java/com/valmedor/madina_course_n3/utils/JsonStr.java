/*
 * Turns JSON text into course, lesson, score, word, span, account and notification objects. Most
 * methods hand the string to Gson with a TypeToken that keeps the generic element type.
 * parseContentSpans instead walks the array with org.json and builds each ContentSpan by hand.
 */
package com.valmedor.madina_course_n3.utils;

import com.google.gson.GsonBuilder;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.course2.AccountItem;
import app.course2.ContentSpan;
import app.course.Lesson;
import app.course2.LessonScore;
import app.course2.NotificationItem;
import app.course.Course;
import app.course2.WordStat;

/**
 * Static helpers that turn JSON strings into model objects. Each Gson-based method builds a fresh
 * instance with null serialization on.
 */
public final class JsonStr {

    public static Course parseResults(String string) {
        final GsonBuilder gson=new GsonBuilder();
        gson.serializeNulls();
        return gson.create()
                .fromJson(string,new TypeToken<Course>(){}.getType());
    }
    /**
     * The anonymous TypeToken subclass keeps the Lesson element type at runtime, so the list holds
     * Lesson objects rather than generic maps.
     */
    public static ArrayList<Lesson> parseItems(String string) {
        final GsonBuilder gson=new GsonBuilder();
        gson.serializeNulls();
        return gson.create()
                .fromJson(string,new TypeToken<ArrayList<Lesson>>(){}.getType());
    }
    public static ArrayList<WordStat> parseWordStats(String string) {
        final GsonBuilder gson=new GsonBuilder();
        gson.serializeNulls();
        return gson.create()
                .fromJson(string,new TypeToken<ArrayList<WordStat>>(){}.getType());
    }

    public static ArrayList<LessonScore> parseLessonScores(String string) {
        final GsonBuilder gson=new GsonBuilder();
        gson.serializeNulls();
        return gson.create()
                .fromJson(string,new TypeToken<ArrayList<LessonScore>>(){}.getType());
    }

    /**
     * An empty string yields an empty list without parsing. Each element must be an object whose
     * start and end are JSON integers and whose type is a string, because the casts below assume
     * those types.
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
                int start = (int) jsonObject.get("start");
                int end = (int) jsonObject.get("end");
                final String type= (String) jsonObject.get("type");
                // Only spans of type "color" read an extra color field. Every other type is built
                // from start, end and type alone; for example, {"start":0,"end":5,"type":"bold"}
                // becomes a three-argument ContentSpan.
                if(type.equals("color")){
                    final String colorStr= (String) jsonObject.get("color");
                    contentSpans.add(new ContentSpan(start,end,type,colorStr));
                }else{
                    contentSpans.add(new ContentSpan(start,end,type));
                }
            }
        } catch (JSONException e) {
            // A malformed array prints the stack trace and returns the spans collected before the
            // bad element, possibly none.
            e.printStackTrace();
        }
        return contentSpans;
    }


    /**
     * Maps each element onto ContentSpan fields by name through Gson, without the empty-string
     * shortcut or the per-type branching of parseContentSpans.
     */
    public static ArrayList<ContentSpan> parseContentSpansGson(String string) {
        final GsonBuilder gson=new GsonBuilder();
        gson.serializeNulls();
        return gson.create()
                .fromJson(string,new TypeToken<ArrayList<ContentSpan>>(){}.getType());

    }

    public static ArrayList<AccountItem> parseAccountItems(String string) {
        final GsonBuilder gson=new GsonBuilder();
        gson.serializeNulls();
        return gson.create()
                .fromJson(string,new TypeToken<ArrayList<AccountItem>>(){}.getType());
    }

    public static ArrayList<NotificationItem> toNotificationList(String string) {
        final GsonBuilder gson=new GsonBuilder();
        gson.serializeNulls();
        return gson.create()
                .fromJson(string,new TypeToken<ArrayList<NotificationItem>>(){}.getType());
    }
}
