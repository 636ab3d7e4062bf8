/*
 * Checks each HttpStatus constant: the digits after the five-character prefix HTTP_ must equal its
 * code, so HTTP_404 gives 404. Each message must also open with a full-width parenthesis.
 */
package com.torlavia.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HttpStatusTest {

    @Test
    void eachCodeMatchesItsNameAndHasAMessage() {
        for (HttpStatus status : HttpStatus.values()) {
            assertEquals(Integer.parseInt(status.name().substring(5)), status.getStatusCode());
            assertTrue(status.getMsg().startsWith("（"), status.name());
        }
        assertEquals("（未找到） 服务器找不到请求的网页。", HttpStatus.HTTP_404.getMsg());
    }
}
