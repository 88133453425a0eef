package modules;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import dagger.internal.Factory;
import de.solvaren.solvaren.network.models.commons.LabelColor;

/**
 * Provides the app's Gson: field names as the models spell them, and label colours as "#RRGGBB"
 * or "#AARRGGBB" strings.
 */
public final class GsonProviders implements Factory<Gson> {
    private final ApplicationModule module;

    private GsonProviders(ApplicationModule module) {
        this.module = module;
    }

    public static GsonProviders provideGson(ApplicationModule module) {
        return new GsonProviders(module);
    }

    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(LabelColor.class, (JsonDeserializer<LabelColor>) (json, type, context) -> {
                    String hex = json.getAsString().substring(1);
                    long argb = Long.parseLong(hex, 16);
                    return new LabelColor((int) (hex.length() == 6 ? argb | 0xFF000000L : argb));
                })
                .registerTypeAdapter(LabelColor.class, (JsonSerializer<LabelColor>) (color, type, context) ->
                        new JsonPrimitive(String.format("#%08X", color.getValue())))
                .create();
    }

    /**
     * Each get() builds a new Gson. The graph keeps one by wrapping this provider.
     */
    @Override
    public Gson get() {
        return createGson();
    }
}
