/*
 * Maps each TCP command code to the handler for incoming frames of that type, held in one
 * process-wide instance. registerHandlers must run before any lookup; until then, and for codes it
 * does not register, getHandler returns null. Registration and lookups go through a concurrent
 * map, so they may happen on different threads.
 */
package com.lorrenor.charge.user.utils;

import com.lorrenor.charge.user.service.tcpimpl.BmsInfoHandler;
import com.lorrenor.charge.user.service.tcpimpl.ChargingInfoHandler;
import com.lorrenor.charge.user.service.tcpimpl.CouponHandler;
import com.lorrenor.charge.user.service.tcpimpl.FinishChargeHandler;
import com.lorrenor.charge.user.service.tcpimpl.LoginBackHandler;
import com.lorrenor.charge.user.service.tcpimpl.LoginExpiredHandler;
import com.lorrenor.charge.user.service.tcpimpl.PayResultHandler;
import com.lorrenor.charge.user.service.tcpimpl.RefundResultHandler;
import com.lorrenor.charge.user.service.tcpimpl.RemoteLoginHandler;
import com.lorrenor.charge.user.service.tcpimpl.StartResultHandler;
import com.lorrenor.charge.user.service.tcpimpl.StopAckHandler;
import com.lorrenor.charge.user.service.tcpimpl.StopResultHandler;
import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;
import com.google.common.collect.Maps;

import java.util.Map;

import tcp.MessageHandler;

public class TcpHandlerRegistry {
    /**
     * Guava's newConcurrentMap backs this with a ConcurrentHashMap, which rejects null keys, so
     * getHandler(null) throws NullPointerException.
     */
    Map<TelCmd, MessageHandler> handlers = Maps.newConcurrentMap();

    public static TcpHandlerRegistry getInstance() {
        // The JVM initializes the enum holder once, on first access, which yields a single lazily
        // created registry.
        return TcpHandlerRegistry.SingletonHolder.INSTANCE.getInstance();
    }

    public MessageHandler getHandler(TelCmd cmdId) {
        return this.handlers.get(cmdId);
    }

    public void registerHandlers() {
        // Calling this again replaces every entry with fresh handler instances.
        this.handlers.put(TelCmd.XA0, new LoginBackHandler());
        this.handlers.put(TelCmd.XB0, new RemoteLoginHandler());
        this.handlers.put(TelCmd.XB1, new LoginExpiredHandler());
        this.handlers.put(TelCmd.X05, new StopAckHandler());
        this.handlers.put(TelCmd.X01, new StartResultHandler());
        this.handlers.put(TelCmd.X02, new BmsInfoHandler());
        this.handlers.put(TelCmd.X03, new ChargingInfoHandler());
        this.handlers.put(TelCmd.X06, new StopResultHandler());
        this.handlers.put(TelCmd.X04, new FinishChargeHandler());
        this.handlers.put(TelCmd.X07, new PayResultHandler());
        this.handlers.put(TelCmd.X08, new RefundResultHandler());
        // 抵用券使用结果返回
        this.handlers.put(TelCmd.X09, new CouponHandler());
    }

    private static enum SingletonHolder {
        INSTANCE;

        private TcpHandlerRegistry singleton;

        private SingletonHolder() {
            this.singleton = new TcpHandlerRegistry();
        }

        public TcpHandlerRegistry getInstance() {
            return this.singleton;
        }
    }
}
