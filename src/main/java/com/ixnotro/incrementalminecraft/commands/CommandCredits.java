/*
 * Sends a fixed, colour-formatted list of credits to whoever runs the command, one chat line per
 * entry. The list is built by a field initialiser when the executor is constructed. That
 * initialiser calls the name-colouring helper, so the coloured name is fixed for the life of the
 * instance.
 */
package com.ixnotro.incrementalminecraft.commands;

import com.ixnotro.incrementalminecraft.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CommandCredits implements CommandExecutor {

    /**
     * Empty strings send blank chat lines that separate the credit groups.
     */
    private String[] credits = new String[]{
            ChatColor.AQUA + "" + ChatColor.BOLD + "Credits", "",

            "» Made by " + createCreatorName(), "",

            "» BreakInfinity.cs by " + ChatColor.AQUA + "LibAuthorA", "» " + ChatColor.UNDERLINE + "https://github.com/LibAuthorA/BreakInfinity.cs", "",

            "» Java Port by " + ChatColor.AQUA + "PortAuthorB", "» " + ChatColor.UNDERLINE + "https://github.com/PortAuthorB/BigDouble"
    };

    // Alternates dark grey and white per character
    private String createCreatorName() {
        String name = "SampleMaker";
        StringBuilder result = new StringBuilder();

        for(int i = 0; i < name.length(); i++) {
            // Even indexes get a near-black RGB colour and odd indexes get white. Bold is appended
            // after each colour code because a new colour clears earlier formatting.
            String col = i % 2 == 0 ? Utils.RGBChatColor(Color.fromRGB(30, 30, 30)) : ChatColor.WHITE.toString();
            result.append(col).append(ChatColor.BOLD).append(name.charAt(i));
        }

        return result.toString();
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Players and the console get the same lines. Any other sender gets false, which Bukkit
        // treats as failed use and answers with the command's usage text.
        if(commandSender instanceof Player) {
            for(String message : credits) {
                commandSender.sendMessage(message);
            }

            return true;
        }
        else if(commandSender instanceof ConsoleCommandSender) {
            for(String message : credits) {
                commandSender.sendMessage(message);
            }

            return true;
        }

        return false;
    }
}
