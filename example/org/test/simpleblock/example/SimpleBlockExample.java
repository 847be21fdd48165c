// Plays the host, for the tests too: a server and a client with two players; main shows each feature in turn.
package org.test.simpleblock.example;

import java.io.File;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

import org.test.simpleblock.BlockingManager;
import org.test.simpleblock.Config;
import org.test.simpleblock.SimpleBlock;
import org.test.simpleblock.client.ClientBlockState;
import org.test.simpleblock.client.ClientEvents;

/**
 * Server, level and players are static and shared with SimpleBlockTest by static import. So one
 * scenario runs at a time, and every helper acts on the current local and other.
 */
public final class SimpleBlockExample {
    public static final MinecraftServer SERVER = new MinecraftServer();
    /**
     * Each ServerPlayer is placed in this level, so gameTime and playedSounds are shared by all
     * players and all runs.
     */
    public static final Level LEVEL = SERVER.m_129783_();
    /**
     * Replaced by join and respawn, so read it afresh after either; respawn keeps its UUID.
     */
    public static ServerPlayer local;
    public static ServerPlayer other;

    private SimpleBlockExample() {
    }

    public static void main(String[] args) throws Exception {
        ModLoader.load(SimpleBlock.class);
        join();
        post(new PlayerEvent.PlayerLoggedInEvent(local));
        post(new PlayerEvent.PlayerLoggedInEvent(other));
        post(new PlayerEvent.StartTracking(local, other));
        post(new PlayerEvent.StartTracking(other, local));
        print("1. logged in, tracking each other");

        local.sprinting = true;
        press(true, 1);
        print("2. key held: " + local.movementSpeed.modifiers.values() + ", sprinting " + local.sprinting);

        PlayerInteractEvent.RightClickItem use = new PlayerInteractEvent.RightClickItem(local);
        InputEvent.InteractionKeyMappingTriggered key = new InputEvent.InteractionKeyMappingTriggered();
        // Java evaluates this concatenation left to right, so each post runs before the same
        // event's cancellation result or swing flag is read.
        print("3. cancelled: attack " + post(new AttackEntityEvent(local)) + ", interaction " + post(use) + " " + use.getCancellationResult()
                + ", non-cancelable one " + post(new PlayerInteractEvent.RightClickEmpty(local)) + ", break " + post(new BlockEvent.BreakEvent(local))
                + ", use " + post(new LivingEntityUseItemEvent.Start(local)) + ", toss " + post(new ItemTossEvent(local))
                + ", key " + post(key) + " swinging " + key.shouldSwingHand());

        // The key is still held, so by the tests a hit from the player in front drops from 10.0 to
        // 2.0.
        float front = hit(other, other.position);
        print("4. hit of 10.0 from the front: " + front + ", from behind: " + hit(other, new Vec3(0.0D, 0.0D, -2.0D))
                + ", sounds played " + LEVEL.playedSounds);

        press(false, 1);
        print("5. released");
        // This press falls inside the 600-tick cooldown the release began, so by the tests no
        // block should start.
        press(true, 1);
        print("   pressed again");
        // 300 released ticks leave roughly half of that cooldown for the HUD below to draw.
        press(false, 300);
        GuiGraphics graphics = new GuiGraphics(96, 64);
        post(new RenderGuiEvent.Post(graphics, 0.0F));
        // ImageIO.write fails if the target folder is missing, and the path is relative to the
        // working directory.
        ImageIO.write(graphics.image, "png", new File("target/hud.png"));
        print("6. HUD saved to target/hud.png");

        Config.SPEC.values.get("cooldownSeconds").set(1.0D);
        // Outlasts the roughly 300 ticks left of the earlier cooldown, so the next press can start
        // a block.
        press(false, 300);
        press(true, 1);
        print("7. cooldown set to 1 s, pressed");
        // With the start tick this makes 61 held ticks, one past the 60 the tests show a block
        // lasting.
        press(true, 60);
        print("   held 60 ticks longer");

        // Twenty released ticks, one second, let the shortened cooldown pass, so the next press
        // starts the block that death then ends.
        press(false, 20);
        press(true, 1);
        local.alive = false;
        post(new LivingDeathEvent(local));
        respawn();
        press(true, 1);
        print("8. blocked, died, respawned and pressed again");
        leave();
        print("   logged out");
    }

    // The client's player joins with another player 2 blocks in front of it
    public static void join() {
        local = new ServerPlayer(SERVER, UUID.randomUUID());
        other = new ServerPlayer(SERVER, UUID.randomUUID());
        other.position = new Vec3(0.0D, 0.0D, 2.0D);
        // The client player shares local's UUID, since ClientBlockState is looked up by that UUID.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(local.m_20148_());
        Minecraft.m_91087_().connection = new ClientPacketListener(local);
        // Tests assert the exact sound list of the shared level, so earlier sounds are dropped
        // here.
        LEVEL.playedSounds.clear();
    }

    /**
     * A new ServerPlayer with the same UUID replaces local and gets the client connection. Clone,
     * posted with the new and old players, lets handlers carry state over, as the tests show for
     * the cooldown.
     */
    public static void respawn() {
        ServerPlayer original = local;
        local = new ServerPlayer(SERVER, original.m_20148_());
        Minecraft.m_91087_().connection = new ClientPacketListener(local);
        post(new PlayerEvent.Clone(local, original));
    }

    public static void leave() {
        press(false, 1);
        post(new PlayerEvent.PlayerLoggedOutEvent(local));
        post(new PlayerEvent.PlayerLoggedOutEvent(other));
        post(new ClientPlayerNetworkEvent.LoggingOut());
    }

    /**
     * Sets the key once, then runs the given number of ticks. Each tick advances gameTime before
     * both player ticks and then the client tick; zero ticks only sets the key.
     */
    public static void press(boolean down, int ticks) {
        ClientEvents.BLOCK_KEY.m_7249_(down);
        for (int i = 0; i < ticks; i++) {
            LEVEL.gameTime++;
            post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, local));
            post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, other));
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    public static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    /**
     * Hits local for 10.0; either argument may be null, as in the tests, and the result is the
     * amount left after the handlers.
     */
    public static float hit(Entity attacker, Vec3 sourcePosition) {
        LivingHurtEvent hit = new LivingHurtEvent(local, new DamageSource(attacker, sourcePosition), 10.0F);
        post(hit);
        return hit.getAmount();
    }

    private static void print(String step) {
        UUID id = local.m_20148_();
        System.out.println(step + ": blocking on server " + BlockingManager.isBlocking(local) + ", on client " + ClientBlockState.isBlocking(id)
                + ", cooldown " + ClientBlockState.cooldownRemaining(id) + "/" + ClientBlockState.cooldownTotal(id));
    }
}
