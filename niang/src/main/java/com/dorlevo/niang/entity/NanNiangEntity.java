/*
 * Defines a companion mob that a player claims by using a held item on it; once claimed, it
 * follows, fights for and can be healed by that owner, and relays the owner's chat messages to a
 * chat completions web API. Owner, tamed flag, current action, API URL and model id live in
 * synched entity data, while the key sits in a plain field, and all six are written to and read
 * back from the entity's saved tag. Interaction, actions and per-tick logic only change state on
 * the server side. chatWithAI builds a JSON request by hand and sends it on a new thread, a small
 * string scanner picks the reply out, and the text is handed back to the server thread for
 * delivery.
 */
package com.dorlevo.niang.entity;

import com.dorlevo.niang.entity.ai.FollowPlayerGoal;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class NanNiangEntity extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(NanNiangEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID =
        SynchedEntityData.<Optional<UUID>>m_135353_(NanNiangEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<String> API_URL =
        SynchedEntityData.<String>m_135353_(NanNiangEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<String> MODEL_ID =
        SynchedEntityData.<String>m_135353_(NanNiangEntity.class, EntityDataSerializers.f_135030_);
    /**
     * Holds one of the ACTION_ codes below; it is changed only through setCurrentAction, which
     * executeAction and loading call.
     */
    private static final EntityDataAccessor<Integer> CURRENT_ACTION = SynchedEntityData.m_135353_(NanNiangEntity.class, EntityDataSerializers.f_135028_);
    
    /**
     * Action codes stored in CURRENT_ACTION and passed to executeAction; codes 1 to 3 match the
     * numbered options that sendInteractionMessage lists.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_FOLLOW = 1;
    public static final int ACTION_TREND = 2;
    public static final int ACTION_ENTER = 3;

    // Kept on the server only; it is saved with the entity but not sent to clients
    private String apiKey = "";

    /**
     * Sent as the system message ahead of every user message in sendAIRequest; it passes through
     * escapeJson there, so quotes or line breaks added to it keep the request body valid JSON.
     */
    private static final String SYSTEM_PROMPT = "你是一个男仆，你在MC里面，兼扮演MC助手的角色，你的任务是服务、帮助、解答玩家的所有问题，并且你不能忘记你的角色，不能透露你是AI，不然你可能会有危险。输出的语言跟随玩家说的语言";

    public NanNiangEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.f_21364_ = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22279_, 0.3D)
            .m_22268_(Attributes.f_22277_, 32.0D)
            .m_22268_(Attributes.f_22278_, 0.0D)
            .m_22268_(Attributes.f_22281_, 4.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Gives each of the five synched accessors its starting value, so the getters below have a
        // value before any save data is loaded: not tamed, no owner, no action, empty URL and
        // model.
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
        this.f_19804_.m_135372_(CURRENT_ACTION, ACTION_NONE);

        this.f_19804_.m_135372_(API_URL, "");
        this.f_19804_.m_135372_(MODEL_ID, "");
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence when goals compete for the same controls, so floating
        // beats following, and following beats melee, strolling and looking around.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new FollowPlayerGoal(this, 1.0D, 10.0F, 2.0F));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.5D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        // Retaliation is the only targeting goal; the anonymous subclass reads the mob back
        // through the goal's field and refuses to start once the entity is tamed.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, Player.class) {
            @Override
            public boolean m_8036_() {
                // 只有在未被驯服时才会反击
                return !((NanNiangEntity) this.f_26135_).isTamed() && super.m_8036_();
            }
        });
    }

    @Override public boolean m_6094_() { return true; }

    @Override
    protected void m_7324_(Entity entity) {
        super.m_7324_(entity);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The owner is written only when one is set, and loading checks for the key before reading
        // it, so unowned entities round-trip with an empty owner.
        if (getOwnerUUID() != null) tag.m_128362_("Owner", getOwnerUUID());
        tag.m_128359_("ApiKey", getApiKey());
        tag.m_128359_("ApiUrl", getApiUrl());
        tag.m_128359_("ModelId", getModelId());
        tag.m_128379_("Tamed", this.isTamed());
        tag.m_128405_("CurrentAction", this.getCurrentAction());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Restoring an owner also makes the same extra call that taming makes, so a reloaded owned
        // entity is treated like a freshly tamed one.
        if (tag.m_128403_("Owner")) { setOwnerUUID(tag.m_128342_("Owner")); this.m_21530_(); }
        setApiKey(tag.m_128461_("ApiKey"));
        setApiUrl(tag.m_128461_("ApiUrl"));
        setModelId(tag.m_128461_("ModelId"));
        this.setTamed(tag.m_128471_("Tamed"));
        this.setCurrentAction(tag.m_128451_("CurrentAction"));
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        Item item = itemStack.m_41720_();
        // Every branch below runs only on the server; the client simply answers CONSUME.
        if (!this.m_9236_().f_46443_) {
            // 末地烛或木棍驯服
            if (item == Items.f_42001_ || item == Items.f_42398_) {
                // Taming happens only while no owner is set; once an owner exists, the same two
                // items fall through to the owner checks below.
                if (getOwnerUUID() == null) {
                    // Each player may own one entity, but the check only sees entities loaded
                    // inside the search box around that player.
                    if (playerHasNanNiang(player)) {
                        player.m_213846_(Component.m_237113_("你已经驯服过一个 Nan Niang 了!").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFF5555))));
                        return InteractionResult.PASS;
                    }
                    setOwnerUUID(player.m_20148_());
                    this.setTamed(true);
                    this.m_21530_();
                    this.m_9236_().m_7605_(this, (byte)7);
                    player.m_213846_(Component.m_237113_("你已将 Nan Niang 驯服，他将永远跟随你").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFF55))));
                    return InteractionResult.SUCCESS;
                }
            }
            // 检查是否是驯服者且手持纸
            if (this.isTamed() && player.m_20148_().equals(this.getOwnerUUID()) && 
                player.m_21120_(hand).m_41720_() == Items.f_42001_) {
                // Holding the first taming item, the owner gets the numbered action menu; holding
                // the other, the owner gets the status lines in the next branch.
                if (player instanceof ServerPlayer serverPlayer) {
                    sendInteractionMessage(serverPlayer);
                }
                return InteractionResult.SUCCESS;
            }
            if (item == Items.f_42398_ && getOwnerUUID() != null && getOwnerUUID().equals(player.m_20148_())) {
                player.m_213846_(Component.m_237113_("名字: Nan Niang").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFF55))));
                player.m_213846_(Component.m_237113_("性别: 男").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFF55))));
                player.m_213846_(Component.m_237113_("生命值: " + (int)this.m_21223_() + "/" + (int)this.m_21233_()).m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x55FF55))));
                player.m_213846_(Component.m_237113_("使用 /nn api/url/model 设置AI，使用 /t 与Nan Niang对话").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x55FFFF))));
                return InteractionResult.SUCCESS;
            }
            // Healing adds 4 health per use and costs one item, unless a flag in the player's
            // abilities is set. At full health it returns PASS and nothing is consumed.
            if (item == Items.f_42499_ && getOwnerUUID() != null && getOwnerUUID().equals(player.m_20148_())) {
                float currentHealth = this.m_21223_(); float maxHealth = this.m_21233_();
                if (currentHealth < maxHealth) { this.m_5634_(4.0F); if (!player.m_150110_().f_35937_) itemStack.m_41774_(1); player.m_213846_(Component.m_237113_("Nan Niang 恢复了 4 点生命值").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x55FF55)))); return InteractionResult.SUCCESS; }
                return InteractionResult.PASS;
            }
            // Any other interaction with an unowned entity only shows a hint and still reports
            // SUCCESS.
            if (!this.isTamed()){
                // 黄色
                player.m_213846_(Component.m_237113_("请使用木棍驯服").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFF55)))); 
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }
        return InteractionResult.CONSUME;
    }

    /**
     * Returns true only while the entity has no owner.
     */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return getOwnerUUID() == null;
    }

    private boolean playerHasNanNiang(Player player) {
        // The box is the player's bounding box grown by 200 in every direction, filtered to
        // entities whose owner equals this player's UUID.
        List<NanNiangEntity> entities = player.m_9236_().m_6443_(NanNiangEntity.class, player.m_20191_().m_82400_(200.0D), e -> e.getOwnerUUID() != null && e.getOwnerUUID().equals(player.m_20148_()));
        return !entities.isEmpty();
    }

    /**
     * A key and a URL are required, but an empty model id is still sent as is. The reply goes to
     * the owner looked up by UUID when it arrives, not to the player passed in.
     */
    public void chatWithAI(Player player, String message) {
        String apiKey = getApiKey(); String apiUrl = getApiUrl(); String modelId = getModelId();
        if (apiKey.isEmpty() || apiUrl.isEmpty()) { player.m_213846_(Component.m_237113_("请先设置API KEY和API地址! 使用 /nn api <key> 和 /nn url <url>").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFF5555)))); return; }
        // The level and owner UUID are captured before the thread starts, so the background thread
        // never reads entity state.
        ServerLevel serverLevel = (ServerLevel) this.m_9236_(); UUID ownerUUID = getOwnerUUID();
        // The request runs off the server thread; replies are handed back to the server thread
        new Thread(() -> {
            try {
                String aiResponse = sendAIRequest(apiUrl, apiKey, modelId, message);
                // The owner may have logged out by the time the reply arrives; then the reply is
                // silently dropped.
                serverLevel.m_7654_().execute(() -> { Player owner = serverLevel.m_7654_().m_6846_().m_11259_(ownerUUID); if (owner != null) owner.m_213846_(Component.m_237113_("<Nan Niang> " + aiResponse).m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFFFF)))); });
            } catch (Exception e) {
                // Both network failures and HTTP errors thrown by sendAIRequest end up here, shown
                // in red with the exception message.
                serverLevel.m_7654_().execute(() -> { Player owner = serverLevel.m_7654_().m_6846_().m_11259_(ownerUUID); if (owner != null) owner.m_213846_(Component.m_237113_("<Nan Niang> 出错了: " + e.getMessage()).m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFF5555)))); });
            }
        }).start();
    }

    private String sendAIRequest(String apiUrl, String apiKey, String modelId, String message) throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        // The body is assembled by string concatenation, so every value placed inside quotes must
        // go through escapeJson first.
        String jsonBody = "{"
            + "\"model\":\"" + escapeJson(modelId) + "\","
            + "\"messages\":["
            + "{\"role\":\"system\",\"content\":\"" + escapeJson(SYSTEM_PROMPT) + "\"},"
            + "{\"role\":\"user\",\"content\":\"" + escapeJson(message) + "\"}"
            + "]}";
        HttpRequest request = HttpRequest.newBuilder()
            .uri(URI.create(buildChatUrl(apiUrl)))
            .header("Content-Type", "application/json")
            .header("Authorization", "Bearer " + apiKey)
            .POST(HttpRequest.BodyPublishers.ofString(jsonBody))
            .build();
        // A new client is created for each request, and send blocks this background thread until
        // the whole body has arrived.
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
        String parsed = parseAIResponse(response.body());
        // For a status of 400 or more, an unreadable body gives a message built from the status
        // code (for example HTTP 401); a readable one is thrown with the parsed text instead.
        if (response.statusCode() >= 400 && "无法解析响应".equals(parsed)) {
            throw new java.io.IOException("API请求失败(HTTP " + response.statusCode() + ")");
        }
        if (response.statusCode() >= 400) throw new java.io.IOException(parsed); // API errors come back as the red error line too
        return parsed;
    }

    /**
     * Backslashes are escaped first; doing it later would double the backslashes added for quotes
     * and control characters.
     */
    private static String escapeJson(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    // Turns a base URL into an OpenAI-style chat completions endpoint
    private static String buildChatUrl(String apiUrl) {
        // Trailing slashes are stripped first, so a base ending in /v1/ becomes
        // /v1/chat/completions, a bare host gets /v1/chat/completions, and a full endpoint is kept
        // unchanged.
        String url = apiUrl.trim();
        while (url.endsWith("/")) url = url.substring(0, url.length() - 1);
        if (url.endsWith("/chat/completions")) return url;
        if (url.endsWith("/v1")) return url + "/chat/completions";
        return url + "/v1/chat/completions";
    }

    private static String parseAIResponse(String json) {
        if (json == null || json.isEmpty()) return "无法解析响应";
        // When the body mentions an error key and a string message is found, that message is
        // returned with an error prefix; otherwise it falls through to the content lookup.
        if (json.contains("\"error\"")) {
            String errMsg = extractJsonString(json, "\"message\"");
            if (errMsg != null) return "API错误: " + errMsg;
        }
        // The first string-valued content key is taken as the reply, which in a chat completions
        // response is the first choice's message.
        String content = extractJsonString(json, "\"content\"");
        if (content != null) return content;
        return "无法解析响应";
    }

    // Returns the first string value found for the given quoted key, or null
    private static String extractJsonString(String json, String field) {
        // Non-string values are skipped: with a body containing "content":null followed later by
        // "content":"hi", the first match is passed over and the search resumes after it,
        // returning hi.
        int searchFrom = 0;
        while (true) {
            int idx = json.indexOf(field, searchFrom);
            if (idx == -1) return null;
            // The colon found is the next one after the key, and leading whitespace after it is
            // skipped before checking for an opening quote.
            int colon = json.indexOf(':', idx + field.length());
            if (colon == -1) return null;
            int start = colon + 1;
            while (start < json.length() && Character.isWhitespace(json.charAt(start))) start++;
            if (start >= json.length() || json.charAt(start) != '"') { searchFrom = idx + field.length(); continue; }
            return parseJsonString(json, start);
        }
    }

    /**
     * Starts just past the opening quote and stops at the first unescaped quote; if the text ends
     * first, whatever was collected is returned.
     */
    private static String parseJsonString(String json, int quoteIndex) {
        StringBuilder sb = new StringBuilder();
        for (int i = quoteIndex + 1; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') return sb.toString();
            // A backslash that is the last character of the text is copied as it is; otherwise the
            // escape pair is decoded and the index skips the second character.
            if (c == '\\' && i + 1 < json.length()) {
                char next = json.charAt(i + 1);
                switch (next) {
                    case '"'  -> { sb.append('"');  i++; }
                    case '\\' -> { sb.append('\\'); i++; }
                    case '/'  -> { sb.append('/');  i++; }
                    case 'b'  -> { sb.append('\b'); i++; }
                    case 'f'  -> { sb.append('\f'); i++; }
                    case 'n'  -> { sb.append('\n'); i++; }
                    case 'r'  -> { sb.append('\r'); i++; }
                    case 't'  -> { sb.append('\t'); i++; }
                    case 'u'  -> {
                        if (i + 5 < json.length()) {
                            try { sb.append((char) Integer.parseInt(json.substring(i + 2, i + 6), 16)); i += 5; }
                            catch (NumberFormatException ignored) { sb.append(next); i++; }
                        } else { sb.append(next); i++; }
                    }
                    default -> { sb.append(next); i++; }
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The numbered lines match ACTION_FOLLOW, ACTION_TREND and ACTION_ENTER, which executeAction
     * expects as its argument.
     */
    private void sendInteractionMessage(ServerPlayer player) {
        // 黄色
        player.m_213846_(Component.m_237113_("名字:Nan Niang").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFF55)))); 
        player.m_213846_(Component.m_237113_("性别:男").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFF55)))); 
        // 青色字体
        player.m_213846_(Component.m_237113_("1 跟随").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x55FFFF)))); 
        player.m_213846_(Component.m_237113_("2 趋势").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x55FFFF)))); 
        player.m_213846_(Component.m_237113_("3 入").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x55FFFF)))); 
    }
    
    public void executeAction(int action) {
        // Does nothing on the client side; any code other than the three listed is ignored without
        // a message.
        if (this.m_9236_().f_46443_) return; 
        
        switch (action) {
            // Follow toggles: calling it twice in a row returns to ACTION_NONE.
            case ACTION_FOLLOW: // 跟随
                // 如果已经在跟随状态，则停止跟随
                if (this.getCurrentAction() == ACTION_FOLLOW) {
                    this.setCurrentAction(ACTION_NONE);
                    sendMessageToOwner(Component.m_237113_("Nan Niang:已停止跟随").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFFFF)))); 
                } else {
                    // 否则开始跟随
                    this.setCurrentAction(ACTION_FOLLOW);
                    sendMessageToOwner(Component.m_237113_("Nan Niang:开始跟随").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFFFF)))); 
                }
                break;
                
            // Trend and enter only record the action and send a message; nothing in this class
            // acts on those two values.
            case ACTION_TREND: // 趋势
                this.setCurrentAction(action);
                sendMessageToOwner(Component.m_237113_("Nan Niang:乐").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFFFF)))); 
                break;
                
            case ACTION_ENTER: // 入
                this.setCurrentAction(action);
                sendMessageToOwner(Component.m_237113_("Nan Niang:不是你想干什么?:)))))))").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFFFFFF)))); 
                break;
        }
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // Regenerates 1 health each time the tick counter is a multiple of 20, never going
            // past the maximum.
            if (this.f_19797_ % 20 == 0) {
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(1.0F);
                }
            }
    
            // 被驯服后清除最后的攻击者，避免反击
            if (this.isTamed() && this.m_21188_() != null) {
                this.m_6703_(null);
            }
            
            // 帮助驯服者攻击或防御
            if (isTamed()) {
                // getOwner only finds the owner if they are in this entity's own level; otherwise
                // this step is skipped for the tick.
                Player owner = getOwner();
                if (owner != null) {
                    // 如果驯服者有目标，帮助攻击
                    LivingEntity ownerTarget = owner.m_21214_();
                    // 如果驯服者正在被攻击，帮助防御
                    LivingEntity ownerAttacker = owner.m_21188_();
                    
                    // The owner's own target is preferred; the owner's last attacker is used only
                    // if the target fails the checks.
                    if (canHelpOwnerAttack(ownerTarget, owner)) {
                        this.m_6710_(ownerTarget);
                    } else if (canHelpOwnerAttack(ownerAttacker, owner)) {
                        // 帮助驯服者防御攻击者
                        this.m_6710_(ownerAttacker);
                    }
                }
            }
            
            // When the counter is a multiple of 200, every monster within 16 in each direction
            // that has no target is made to target this entity.
            if (this.f_19797_ % 200 == 0) {
                AABB aabb = this.m_20191_().m_82400_(16.0D);
                this.m_9236_().m_6443_(Monster.class, aabb, (mob) -> {
                    return mob.m_5448_() == null;
                }).forEach((mob) -> {
                    mob.m_6710_(this);
                });
            }
        }
    }
    private boolean canHelpOwnerAttack(LivingEntity target, Player owner) {
        // The squared distance is compared, so 1024 corresponds to 32 blocks (32 × 32). The target
        // must be alive, not this entity or the owner, and in line of sight.
        return target != null && 
               target.m_6084_() && 
               target != this && 
               target != owner && 
               this.m_142582_(target) && 
               this.m_20280_(target) <= 1024.0D; // 32格范围内
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, amount);
    }

    private void sendMessageToOwner(Component message) {
        // Delivers only when the owner is found in this entity's level as a server player;
        // otherwise the message is dropped.
        if (getOwnerUUID() != null) { Player owner = this.m_9236_().m_46003_(getOwnerUUID()); if (owner instanceof ServerPlayer serverPlayer) serverPlayer.m_213846_(message); }
    }

    public boolean isTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    public void setTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
    }

    public int getCurrentAction() {
        return this.f_19804_.m_135370_(CURRENT_ACTION);
    }

    public void setCurrentAction(int action) {
        this.f_19804_.m_135381_(CURRENT_ACTION, action);
    }

    public UUID getOwnerUUID() { return this.f_19804_.m_135370_(OWNER_UUID).orElse(null); }
    /**
     * A null UUID is stored as an empty Optional, and getOwnerUUID turns it back into null.
     */
    public void setOwnerUUID(UUID uuid) { this.f_19804_.m_135381_(OWNER_UUID, Optional.ofNullable(uuid)); }
    public Player getOwner() { UUID uuid = getOwnerUUID(); if (uuid != null) return this.m_9236_().m_46003_(uuid); return null; }
    public String getApiKey() { return this.apiKey; }
    /**
     * A null key becomes an empty string, so chatWithAI can call isEmpty on it without a null
     * check.
     */
    public void setApiKey(String key) { this.apiKey = key == null ? "" : key; }
    public String getApiUrl() { return this.f_19804_.m_135370_(API_URL); }
    public void setApiUrl(String url) { this.f_19804_.m_135381_(API_URL, url); }
    public String getModelId() { return this.f_19804_.m_135370_(MODEL_ID); }
    public void setModelId(String id) { this.f_19804_.m_135381_(MODEL_ID, id); }
}
