package com.bravorio.toolbox.config;

/**
 * broadcast通信用的key
 */
public class BroadcastKey {
    
}
