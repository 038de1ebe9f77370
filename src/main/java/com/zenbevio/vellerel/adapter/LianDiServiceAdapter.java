package com.zenbevio.vellerel.adapter;

public class LianDiServiceAdapter {
}
