/*
 * Suggests /de arguments only while the first word is typed: each Arguments value starting with
 * the lower-cased input, so "RE" offers reload and remove; otherwise the list is empty.
 */
package com.dorleto.deathexceptionslite.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class argsComplete implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> result = new ArrayList<>();
        for (Arguments arg : Arguments.values()) {
            if (args.length == 1 && arg.get().startsWith(args[0].toLowerCase())) result.add(arg.get());
        }
        return result;
    }
}
