// Stand-in for DataFixerUpper's Codec: decodes a value from JSON (encoding and other formats are left out).
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
	A decode(JsonElement input);
}
