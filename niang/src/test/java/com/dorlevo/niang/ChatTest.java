/*
 * Each test starts a ChatServer on port 0 with key sk-test, builds a Console, spawns an egg, uses
 * an end rod on it and sets the model to gpt-test, and stop() shuts the server down afterwards.
 * ask points the mod at a URL and key, sends /t 你好 and keeps ticking until the player's chat list
 * grows, then returns that new line. The tests compare that line for three URL forms, a wrong key,
 * a bad path and a stopped server, and check the hint shown when nothing is set.
 */
package com.dorlevo.niang;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ChatServer;
import standin.Console;

// /t through the mod as the stand-in host loads it, against the chat stand-in on a free port
class ChatTest {
    ChatServer api;
    Console c;
    ServerPlayer steve;
    String base;

    @BeforeEach void start() throws Exception {
        api = new ChatServer(0, "sk-test");
        base = "http://127.0.0.1:" + api.port();
        c = new Console();
        steve = c.player;
        c.line("egg");
        c.line("use end_rod");
        c.line("/nn model gpt-test");
    }

    @AfterEach void stop() { api.stop(); }

    Component ask(String url, String key) throws InterruptedException {
        c.line("/nn url " + url);
        c.line("/nn api " + key);
        int n = steve.chat.size();
        c.line("/t 你好");
        // Waits at most 400 rounds of a 10 ms sleep plus one server tick, so about four seconds;
        // if no line has arrived by then, get(n) below fails.
        for (int i = 0; i < 400 && steve.chat.size() == n; i++) { Thread.sleep(10); c.server.tick(); }
        return steve.chat.get(n);
    }

    @Test void replyReachesOwnerForEachUrlForm() throws Exception {
        for (String url : new String[]{base, base + "/v1/", base + "/v1/chat/completions"})
            assertEquals("<Nan Niang> [gpt-test] 你好", ask(url, "sk-test").getString());
    }

    @Test void errorsComeBackRed() throws Exception {
        Component wrongKey = ask(base, "sk-wrong");
        assertEquals("<Nan Niang> 出错了: API错误: Invalid API key", wrongKey.getString());
        assertEquals(0xFF5555, wrongKey.getStyle().color.rgb);
        assertEquals("<Nan Niang> 出错了: API请求失败(HTTP 404)", ask(base + "?", "sk-test").getString());
        api.stop();
        assertTrue(ask(base, "sk-test").getString().startsWith("<Nan Niang> 出错了: "));
    }

    @Test void noKeyOrUrlGivesTheHint() {
        c.line("/t 你好");
        assertEquals("请先设置API KEY和API地址! 使用 /nn api <key> 和 /nn url <url>", steve.chat.get(steve.chat.size() - 1).getString());
    }
}
