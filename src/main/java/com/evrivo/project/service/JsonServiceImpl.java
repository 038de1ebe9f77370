/*
 * Backs ARouter's SerializationService with one Gson instance, created with default settings and
 * shared by every call. init does nothing because Gson needs no Context.
 */
package com.evrivo.project.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * ARouter's JSON service: the @Autowired injectors ask ARouter for it, and object extras are
 * written and read through it.
 */
@Route(path = "/project/service/json")
public class JsonServiceImpl implements SerializationService {

    private final Gson gson = new Gson();

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return gson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return gson.toJson(instance);
    }

    /**
     * Taking a Type rather than a Class lets generic targets, such as a List of some entity, be
     * read with their element type.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return gson.fromJson(input, clazz);
    }
}
