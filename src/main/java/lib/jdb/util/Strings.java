/*
 * Static text helpers that normalise blanks, strip accents and split blank-separated words or
 * comma-separated lists, working on StringBuilder or StringBuffer copies and returning new strings
 * or Vectors. Each first-, last- and specified-word extractor first passes its input through
 * changeManyBlanksForSingleBlank, so that a search for one blank finds the real word boundary.
 * These extractors come in three forms: one element, a Vector joined with ", ", and a Vector
 * returned as a Vector. The TAG overload of turnStringOfWordsIntoVectorOfWords keeps TAG-delimited
 * segments whole while splitting the rest on whitespace, and the TAG overload of
 * checkWordIntoChainOfWords relies on it.
 */
package lib.jdb.util;

import java.util.StringTokenizer;
import java.util.Vector;

public abstract class Strings {


	/**
	 * [Toma la palabra y le quita los tildes y ü]
	 * @param st1 [cadena con los tildes y ü]
	 * @return [cadena sin los tildes y ü]
	 */
	public static String removeAccent(String st1){  
	    // Each listed accented letter (acute, grave, circumflex, diaeresis, tilde, cedilla) is
	    // replaced in place by its base letter, so the result always has the input's length;
	    // characters not listed, such as 'ÿ', pass through unchanged, e.g. "Peña Ü" becomes "Pena
	    // U".
	    StringBuilder stb1   = new StringBuilder(st1);  
		for(int i=0;i<stb1.length();i++){
			switch(stb1.charAt(i)){
				case 'Á':
					stb1.setCharAt(i,'A');
					break;
				case 'É':
					stb1.setCharAt(i,'E');
					break;
				case 'Í':
					stb1.setCharAt(i,'I');
					break;
				case 'Ó':
					stb1.setCharAt(i,'O');
					break;
				case 'Ú':
					stb1.setCharAt(i,'U');
					break;
				case 'á':
					stb1.setCharAt(i,'a');
					break;
				case 'é':
					stb1.setCharAt(i,'e');
					break;
				case 'í':
					stb1.setCharAt(i,'i');
					break;
				case 'ó':
					stb1.setCharAt(i,'o');
					break;
				case 'ú':
					stb1.setCharAt(i,'u');
					break;
				case 'À':
					stb1.setCharAt(i,'A');
					break;
				case 'È':
					stb1.setCharAt(i,'E');
					break;
				case 'Ì':
					stb1.setCharAt(i,'I');
					break;
				case 'Ò':
					stb1.setCharAt(i,'O');
					break;
				case 'Ù':
					stb1.setCharAt(i,'U');
					break;
				case 'à':
					stb1.setCharAt(i,'a');
					break;
				case 'è':
					stb1.setCharAt(i,'e');
					break;
				case 'ì':
					stb1.setCharAt(i,'i');
					break;
				case 'ò':
					stb1.setCharAt(i,'o');
					break;
				case 'ù':
					stb1.setCharAt(i,'u');
					break;
				case 'Â':
					stb1.setCharAt(i,'A');
					break;
				case 'Ê':
					stb1.setCharAt(i,'E');
					break;
				case 'Î':
					stb1.setCharAt(i,'I');
					break;
				case 'Ô':
					stb1.setCharAt(i,'O');
					break;
				case 'Û':
					stb1.setCharAt(i,'U');
					break;
				case 'â':
					stb1.setCharAt(i,'a');
					break;
				case 'ê':
					stb1.setCharAt(i,'e');
					break;
				case 'î':
					stb1.setCharAt(i,'i');
					break;
				case 'ô':
					stb1.setCharAt(i,'o');
					break;
				case 'û':
					stb1.setCharAt(i,'u');
					break;
				case 'Ä':
					stb1.setCharAt(i,'A');
					break;
				case 'Ë':
					stb1.setCharAt(i,'E');
					break;
				case 'Ï':
					stb1.setCharAt(i,'I');
					break;
				case 'Ö':
					stb1.setCharAt(i,'O');
					break;
				case 'Ü':
					stb1.setCharAt(i,'U');
					break;
				case 'ä':
					stb1.setCharAt(i,'a');
					break;
				case 'ë':
					stb1.setCharAt(i,'e');
					break;
				case 'ï':
					stb1.setCharAt(i,'i');
					break;
				case 'ö':
					stb1.setCharAt(i,'o');
					break;
				case 'ü':
					stb1.setCharAt(i,'u');
					break;
				case 'Ã':
					stb1.setCharAt(i,'A');
					break;
				case 'Ñ':
					stb1.setCharAt(i,'N');
					break;
				case 'Õ':
					stb1.setCharAt(i,'O');
					break;
				case 'ã':
					stb1.setCharAt(i,'a');
					break;
				case 'ñ':
					stb1.setCharAt(i,'n');
					break;
				case 'õ':
					stb1.setCharAt(i,'o');
					break;
				case 'Ç':
					stb1.setCharAt(i,'C');
					break;
				case 'ç':
					stb1.setCharAt(i,'c');
					break;
			}
		}  	
		return stb1.toString();  
	}

	/**
	 * Only the ' ' character counts as a blank here; tabs and newlines stay. An empty or all-blank
	 * text ends as "", because the length check stops the loop before charAt can fail.
	 */
	public static String removeInitialBlanks(String text){
		StringBuilder textStringBuilder = new StringBuilder(text);
		boolean stop = false;
		while(stop==false){
			if (textStringBuilder.length() > 0 && textStringBuilder.toString().charAt(0)==' '){
				textStringBuilder.deleteCharAt(0);
			}
			else{
				stop=true;
			}
		}
		return textStringBuilder.toString();
	}

	public static String removeFinalBlanks(String text){
		StringBuilder textStringBuilder = new StringBuilder(text);
		// Reversing turns trailing blanks into leading ones, so the same front-stripping loop as
		// removeInitialBlanks can be used before reversing back, e.g. "ab  " -> "  ba" -> "ba" ->
		// "ab".
		textStringBuilder.reverse();
		boolean stop = false;
		while(stop==false){
			if (textStringBuilder.length() > 0 && textStringBuilder.toString().charAt(0)==' '){
				textStringBuilder.deleteCharAt(0);
			}
			else{
				stop=true;
			}
		}
		return textStringBuilder.reverse().toString();
	}

	/**
	 * [A partir de un String de palabras separadas con comas se crea y devuelve un vector con cada palabra]
	 * @param  elementsDividedByComma [String de palabras separadas con comas]
	 * @return [vector con cada palabra]
	 */
	public static Vector<String> addElementsToVector(String elementsDividedByComma){
		// Only leading blanks are removed from each piece; trailing ones stay, so "a ,b" gives "a
		// " and "b", and an empty piece between two commas, as in "a,,b", is kept as "".
		StringBuilder elementsDividedByCommaBuilder = new StringBuilder(elementsDividedByComma);
		Vector<String> columnsVector = new Vector<String>();
		int commaIndex = elementsDividedByCommaBuilder.indexOf(",");  
		while(commaIndex != -1){
			columnsVector.add(removeInitialBlanks(elementsDividedByCommaBuilder.substring(0, commaIndex)));
			// Deleting through the comma makes the next indexOf find the following comma from the
			// new start of the builder.
			elementsDividedByCommaBuilder.delete(0,commaIndex+1);
			commaIndex = elementsDividedByCommaBuilder.indexOf(",");  
		}
		// The text after the last comma is the last word; a trailing comma adds no empty word.
		String lastElement = removeInitialBlanks(elementsDividedByCommaBuilder.toString());
		if (lastElement.length() > 0){
			columnsVector.add(lastElement);
		}
		return columnsVector;
	}


	/**
	 * The word ends at the first blank after blanks are collapsed, so a leading blank yields "",
	 * e.g. " a b" -> "", while "a  b" -> "a"; text with no blank is returned whole.
	 */
	public static String getFirstWordOfElement(String element){
		String elementWithSingleBlanks = Strings.changeManyBlanksForSingleBlank(element);
		StringBuilder temporaryElement = new StringBuilder(elementWithSingleBlanks);
		int blankIndex = temporaryElement.indexOf(" ");
		if(blankIndex != -1) {
			temporaryElement.delete(blankIndex,temporaryElement.length());
		}
		return temporaryElement.toString();
	}

	/**
	 * Builds the same first word as getFirstWordOfElement for each element and joins them with ",
	 * " between items only, so an empty Vector gives "" and ["a b","c"] gives "a, c".
	 */
	public static String getFirstWordOfEachElement(Vector<String> elementsVector){
		String elementPure = "";
		String elementWithSingleBlanks;
		for (int i = 0; i < elementsVector.size(); i++){
			elementWithSingleBlanks = Strings.changeManyBlanksForSingleBlank(elementsVector.get(i));
			StringBuffer temporaryElement = new StringBuffer(elementWithSingleBlanks);
			int blankIndex = temporaryElement.indexOf(" ");
			if(blankIndex != -1) {
				temporaryElement.delete(blankIndex,temporaryElement.length());
			}
			elementPure = elementPure + temporaryElement;
			if (i < elementsVector.size() - 1){
				elementPure = elementPure + ", ";
			}
		}
		return elementPure;
	}


	/**
	 * Same per-element step as getFirstWordOfEachElement, but each result, including an empty one,
	 * is added to a Vector, so output and input sizes always match.
	 */
	public static Vector<String> getFirstWordOfEachElementToVector(Vector<String> elementsVector){
		Vector<String> elementPure = new Vector<String>();		
		elementPure.clear();
		String elementWithSingleBlanks;
		for (int i = 0;i < elementsVector.size(); i++){
			elementWithSingleBlanks = Strings.changeManyBlanksForSingleBlank(elementsVector.get(i));
			StringBuilder temporaryElement = new StringBuilder(elementWithSingleBlanks);
			int blankIndex = temporaryElement.indexOf(" ");
			if(blankIndex != -1) {
				temporaryElement.delete(blankIndex,temporaryElement.length());
			}
			elementPure.add(temporaryElement.toString());
		}
		return elementPure;
	}


	/**
	 * Mirror of getFirstWordOfElement: after collapsing, the text is reversed and its now-leading
	 * blank removed, then cut at the first blank and reversed back, e.g. "a b " -> " b a" -> "b a"
	 * -> "b" -> "b".
	 */
	public static String getLastWordOfElement(String element){
		String elementWithSingleBlanks = Strings.changeManyBlanksForSingleBlank(element);
		StringBuffer temporaryElement = new StringBuffer(elementWithSingleBlanks);
		temporaryElement.reverse();
		temporaryElement= new StringBuffer(Strings.removeInitialBlanks(temporaryElement.toString()));
		int blankIndex = temporaryElement.indexOf(" ");
		if(blankIndex != -1){		
			temporaryElement.delete(blankIndex,temporaryElement.length());
		}
		return temporaryElement.reverse().toString();
	}

	/**
	 * Applies the getLastWordOfElement steps to each element and joins the results with ", ", with
	 * no separator after the last one.
	 */
	public static String getLastWordOfEachElement(Vector<String> elementsVector){
		String elementPure = "";
		String elementWithSingleBlanks;
		for (int i = 0; i < elementsVector.size(); i++){
			elementWithSingleBlanks = Strings.changeManyBlanksForSingleBlank(elementsVector.get(i));
			StringBuffer temporaryElement = new StringBuffer(elementWithSingleBlanks);
			temporaryElement.reverse();
			temporaryElement= new StringBuffer(Strings.removeInitialBlanks(temporaryElement.toString()));
			int blankIndex = temporaryElement.indexOf(" ");
			if(blankIndex != -1){		
				temporaryElement.delete(blankIndex,temporaryElement.length());
			}
			elementPure = elementPure + temporaryElement.reverse();
			if (i < elementsVector.size() - 1){
				elementPure = elementPure + ", ";
			}
		}
		return elementPure;
	}

	/**
	 * Vector form of getLastWordOfEachElement; one entry per input element.
	 */
	public static Vector<String> getLastWordOfEachElementToVector(Vector<String> elementsVector){
		Vector<String> elementPure = new Vector<String>();		
		elementPure.clear();
		String elementWithSingleBlanks;
		for (int i = 0; i < elementsVector.size(); i++){
			elementWithSingleBlanks = Strings.changeManyBlanksForSingleBlank(elementsVector.get(i));
			StringBuffer temporaryElement = new StringBuffer(elementWithSingleBlanks);
			temporaryElement.reverse();
			temporaryElement= new StringBuffer(Strings.removeInitialBlanks(temporaryElement.toString()));
			int blankIndex = temporaryElement.indexOf(" ");
			if(blankIndex != -1){		
				temporaryElement.delete(blankIndex,temporaryElement.length());	
			}
			temporaryElement.reverse();
			elementPure.add(temporaryElement.toString());
		}
		return elementPure;
	}


	/**
	 * The index is zero-based over whitespace tokens; an index past the last token, or a negative
	 * one, matches nothing and "" is returned, e.g. ("int x y", 1) -> "x".
	 */
	public static String getSpecifiedWordOfElement(String element, int index){
		StringBuilder elementPure = new StringBuilder("");
		String elementWithSingleBlanks = Strings.changeManyBlanksForSingleBlank(element);
		StringTokenizer stTo =  new StringTokenizer(elementWithSingleBlanks) ;
		String temporaryElement;
		int token = 0;
		while(stTo.hasMoreElements()){
			temporaryElement = stTo.nextElement().toString();
			if(token == index) {
				elementPure.append(temporaryElement);
				break;
			}	
			token++;
		}
		return elementPure.toString();
	}


	/**
	 * An element with too few tokens adds nothing, not even a separator, so when the last element
	 * lacks the word the previous one leaves a trailing ", " that the cleanup after the loop
	 * removes.
	 */
	public static String getSpecifiedWordOfEachElement(Vector<String> elementsVector, int index){
		StringBuilder elementPure = new StringBuilder("");
		String elementWithSingleBlanks;
		String temporaryElement;
		for (int i = 0; i < elementsVector.size(); i++){
			elementWithSingleBlanks = Strings.changeManyBlanksForSingleBlank(elementsVector.get(i));
			StringTokenizer stTo =  new StringTokenizer(elementWithSingleBlanks) ;
			int token = 0;
			while(stTo.hasMoreElements()){
				temporaryElement = stTo.nextElement().toString();
				if(token == index) {
					elementPure.append(temporaryElement);
					if (i < elementsVector.size() - 1){
						elementPure.append(", ");
					}
					break;
				}	
				token++;
			}
		}
		if (elementPure.length() != 0){
			// When the result is a single character, start is -1 and the check skips substring,
			// which would otherwise fail on a negative start; e.g. ["a b","c"] with index 1 gives
			// "b, " and then "b".
			int start = elementPure.length() - 2;
			int end = elementPure.length();
			if(start != -1 & end != -1){
				String str = elementPure.substring(start,end);
				if(str.equals(", ")){
					elementPure.delete( start ,end );
				}
			}
		}
		return elementPure.toString();
	}


	/**
	 * Unlike the other Vector forms, elements without the requested token add no entry, so the
	 * result can be shorter than the input and positions no longer line up.
	 */
	public static Vector<String> getSpecifiedWordOfEachElementToVector(Vector<String> elementsVector, int index){
		Vector<String> elementPure = new Vector<String>();		
		elementPure.clear();
		String elementWithSingleBlanks;
		String temporaryElement;
		for (int i = 0; i < elementsVector.size(); i++){
			elementWithSingleBlanks = Strings.changeManyBlanksForSingleBlank(elementsVector.get(i));
			StringTokenizer stTo =  new StringTokenizer(elementWithSingleBlanks) ;
			int token = 0;
			while(stTo.hasMoreElements()){
				temporaryElement = stTo.nextElement().toString();
				if(token == index) {
					elementPure.add(temporaryElement);
					break;
				}	
				token++;
			}
		}
		return elementPure;
	}


	/**
	 * Case-insensitive whole-token match over whitespace-separated words, so "ID" is found in
	 * "select id from" but "i" is not.
	 */
	public static boolean checkWordIntoChainOfWords(String word, String chainOfWords){
		StringTokenizer stTo =  new StringTokenizer(chainOfWords) ;
		String element;
		while(stTo.hasMoreElements()){
			element = stTo.nextElement().toString();
			if(element.equalsIgnoreCase(word)) {
				return true;
			}	
		}
		return false;
	}


	/**
	 * Segments between two TAG characters count as one token, and an element matches either the
	 * word itself or the word wrapped in double quotes, both ignoring case; null or empty
	 * chainOfWords gives a null Vector and false.
	 */
	public static boolean checkWordIntoChainOfWords(String word, String chainOfWords, char TAG){
		Vector<String> vector =  turnStringOfWordsIntoVectorOfWords(chainOfWords,TAG);		
		String element;
		if (vector != null){
			for (int i = 0; i < vector.size(); i++){
				element = vector.get(i);
				if(element.equalsIgnoreCase(word)) {
					return true;
				}
				else{
					if(element.equalsIgnoreCase('"'+word+'"')){
						return true;
					}
				}
			}	
		}
		return false;
	}


	/**
	 * The first blank of each double blank is swapped for a marker string, which removes that pair
	 * and lets the loop repeat until no two blanks touch; all markers are then deleted, e.g. "a
	 * b" -> "a" + marker + marker + " b" -> "a b". Leading and trailing runs shrink to one blank,
	 * they are not removed.
	 */
	public static String changeManyBlanksForSingleBlank(String text){
		StringBuilder st = new StringBuilder(text);
		// se marca cada blanco sobrante y luego se eliminan las marcas
		int index = 0;
		index = st.indexOf("  ");
		while(index != -1){
			st.replace(index, index+1, "Â¬Â§");
			index = st.indexOf("  ");
		}
		index = st.indexOf("Â¬Â§");
		while(index != -1){
			st.replace(index,index+"Â¬Â§".length(),"");
			index = st.indexOf("Â¬Â§");
		}
		return st.toString();
	}



	/**
	 * [Dada una palabra y una cadena de palabras devuelve la posición en la que se encuentra dicha palabra en la cadena de palabras]
	 * @param  word [palabra]
	 * @param  chainOfWords [cadena de palabras]
	 * @return [posición]
	 */
	public static int indexOfWord(String word, String chainOfWords){
		// A match counts only if the text or a blank, newline or tab lies on both sides of it;
		// null or empty arguments give -1.
		int index = -1;
		int start = -1;
		if (word != null && chainOfWords != null && word.length() != 0 && chainOfWords.length() != 0){
			index = chainOfWords.indexOf(word);
			while (index != -1){
				// Equal lengths with a match means the word is the whole text.
				if (word.length() == chainOfWords.length())
					return index;
				else{
					if (index - 1 < 0){
						if ( (chainOfWords.charAt(index + word.length() ) == ' ') || (chainOfWords.charAt(index + word.length() ) == '\n') || (chainOfWords.charAt(index + word.length() ) == '\t')){	
							return index;
						}
						else{
							// Searching resumes past the rejected match, e.g. "id" in "idx id": 0
							// fails on 'x', the search restarts at 3 and finds 4, which ends the
							// text after a blank, so 4 is returned.
							start = index + word.length() + 1;
							index = chainOfWords.indexOf(word,start);
						}
					}
					else{	
						// A match that ends the text cannot be followed by any later occurrence,
						// so rejecting it ends the search with -1.
						if ( index + word.length() == chainOfWords.length()){
							if ( (chainOfWords.charAt(index - 1) == ' ') || (chainOfWords.charAt(index - 1) == '\n') || (chainOfWords.charAt(index - 1) == '\t')){
								return index;
							}
							else{
								return -1;
							}
						}
						else{
							// Both neighbours are inside the text here, since index is at least 1
							// and the match ends before the last character.
							if( ((chainOfWords.charAt(index - 1) == ' ') || (chainOfWords.charAt(index - 1) == '\n') || (chainOfWords.charAt(index - 1) == '\t')) & ((chainOfWords.charAt(index + word.length() ) == ' ') || (chainOfWords.charAt(index + word.length() ) == '\n') || (chainOfWords.charAt(index + word.length() ) == '\t')) ){	
								return index;
							}
							else{
								start = index + word.length() + 1;
								index = chainOfWords.indexOf(word,start);
							}
						}
					}
				}
			}
		}
		return -1;
	}


	/**
	 * Same search as indexOfWord, with double and single quotes, backtick, '´', ';' and ',' also
	 * accepted as boundaries, so "id" in "select `id`, x" is found at 8.
	 */
	public static int indexOfWordWithSpecialCharacter(String word, String chainOfWords){
		int index = -1;
		int start = -1;
		if (word != null && chainOfWords != null && word.length() != 0 && chainOfWords.length() != 0){
			index = chainOfWords.indexOf(word);
			while (index != -1){
				if (word.length() == chainOfWords.length())
					return index;
				else{
					if (index - 1 < 0){
						if ( (chainOfWords.charAt(index + word.length() ) == ' ') || (chainOfWords.charAt(index + word.length() ) == '\n') || (chainOfWords.charAt(index + word.length() ) == '\t') || (chainOfWords.charAt(index + word.length() ) == '"') || (chainOfWords.charAt(index + word.length() ) == '\'') || (chainOfWords.charAt(index + word.length() ) == '`') || (chainOfWords.charAt(index + word.length() ) == '´') || (chainOfWords.charAt(index + word.length() ) == ';') || (chainOfWords.charAt(index + word.length() ) == ',')){	
							return index;
						}
						else{
							start = index + word.length() + 1;
							index = chainOfWords.indexOf(word,start);
						}
					}
					else{	
						if ( index + word.length() == chainOfWords.length()){
							if ( (chainOfWords.charAt(index - 1) == ' ') || (chainOfWords.charAt(index - 1) == '\n') || (chainOfWords.charAt(index - 1) == '\t') || (chainOfWords.charAt(index - 1) == '"') || (chainOfWords.charAt(index - 1) == '\'') || (chainOfWords.charAt(index - 1) == '`') || (chainOfWords.charAt(index - 1) == '´') || (chainOfWords.charAt(index - 1) == ';') || (chainOfWords.charAt(index - 1) == ',')){
								return index;
							}
							else{
								return -1;
							}
						}
						else{
							if( ((chainOfWords.charAt(index - 1) == ' ') || (chainOfWords.charAt(index - 1) == '\n') || (chainOfWords.charAt(index - 1) == '\t') || (chainOfWords.charAt(index - 1) == '"') || (chainOfWords.charAt(index - 1) == '\'') || (chainOfWords.charAt(index - 1) == '`') || (chainOfWords.charAt(index - 1) == '´') || (chainOfWords.charAt(index - 1) == ';') || (chainOfWords.charAt(index - 1) == ','))&((chainOfWords.charAt(index + word.length() ) == ' ') || (chainOfWords.charAt(index + word.length() ) == '\n') || (chainOfWords.charAt(index + word.length() ) == '\t') || (chainOfWords.charAt(index + word.length() ) == '"') || (chainOfWords.charAt(index + word.length() ) == '\'') || (chainOfWords.charAt(index + word.length() ) == '`') || (chainOfWords.charAt(index + word.length() ) == '´') || (chainOfWords.charAt(index + word.length() ) == ';') || (chainOfWords.charAt(index + word.length() ) == ',')) ){	
								return index;
							}
							else{
								start = index + word.length() + 1;
								index = chainOfWords.indexOf(word,start);
							}
						}
					}
				}
			}
		}
		return -1;
	}


	/**
	 * Both tags are found on lower-cased text, so letter tags match either case; the closing tag
	 * is searched after the opening one, and if either is missing "" is returned, e.g. ("f(x)",
	 * '(', ')') -> "x".
	 */
	public static String getStringBetweenTAGs(String text, char firstTAG, char lastTAG){
		int indexFirstTAG = text.toLowerCase().indexOf(Character.toLowerCase(firstTAG));
		int indexLastTAG = text.toLowerCase().indexOf(Character.toLowerCase(lastTAG),indexFirstTAG+1);
		if (indexFirstTAG != -1 & indexLastTAG != -1){
			return text.substring(indexFirstTAG + 1, indexLastTAG);
		}
		else{
			return "";
		}
	}


	/**
	 * Elements without both tags add "", so ", " separators still appear for them, e.g.
	 * ["(a)","b"] gives "a, ".
	 */
	public static String getStringBetweenTAGsOfEachElement(Vector<String> elementsVector, char firstTAG, char lastTAG){
		String subStrings = "";
		for (int i = 0; i < elementsVector.size(); i++){
			subStrings = subStrings + getStringBetweenTAGs(elementsVector.get(i),firstTAG,lastTAG);
			if (i < elementsVector.size() - 1){
				subStrings = subStrings + ", ";
			}
		}
		return subStrings;
	}


	/**
	 * One entry per element, "" where the tags are absent, so positions match the input Vector.
	 */
	public static Vector<String> getStringBetweenTAGsOfEachElementToVector(Vector<String> elementsVector, char firstTAG, char lastTAG){
		Vector<String> subStrings = new Vector<String>();		
		subStrings.clear();
		for (int i = 0; i < elementsVector.size(); i++){
			subStrings.add(getStringBetweenTAGs(elementsVector.get(i),firstTAG,lastTAG));
		}
		return subStrings;
	}


	/**
	 * Splits on the default StringTokenizer whitespace; null and "" give null, while an all-blank
	 * text gives an empty Vector.
	 */
	public static Vector<String> turnStringOfWordsIntoVectorOfWords(String StringOfWords){
		if (StringOfWords == null){
			return null;
		}
		else{
			if (StringOfWords.equals("")){
				return null;
			}
			else{
				Vector<String> vectorOfWords = new Vector<String>();		
				vectorOfWords.clear();
				StringTokenizer stTo =  new StringTokenizer(StringOfWords) ;
				String element;
				while(stTo.hasMoreElements()){
					element = stTo.nextElement().toString();
					vectorOfWords.add(element);
				}
				return vectorOfWords;
			}
		}
	}


	/**
	 * Each pair of TAG characters, tags included, is saved in order and replaced by the marker
	 * string padded with blanks, so it becomes a separate token; after tokenizing, the marker
	 * tokens are swapped back for the saved segments in the same order, e.g. with '"' the text
	 * select "a b" x gives select, "a b", x.
	 */
	public static Vector<String> turnStringOfWordsIntoVectorOfWords(String StringOfWords, char TAG){
		if (StringOfWords != null && !StringOfWords.equals("")){
			Vector<String> vectorOfWordsTemp = new Vector<String>();
			String wordTemp;
			int indexFirstTAG;
			int indexSecondTAG;
			StringBuilder stb = new StringBuilder(StringOfWords);
			do{
				// StringOfWords is reassigned from stb after each replacement, so both stay equal
				// and the indexes found here are valid for stb.replace.
				indexFirstTAG = StringOfWords.indexOf(TAG);
				indexSecondTAG = StringOfWords.indexOf(TAG,indexFirstTAG+1);
				if (indexFirstTAG != -1 & indexSecondTAG != -1){
					wordTemp = StringOfWords.substring(indexFirstTAG,indexSecondTAG+1);
					vectorOfWordsTemp.add(wordTemp);
					stb.replace(indexFirstTAG,indexSecondTAG+1," Â¬Â§ ");
					StringOfWords = stb.toString();
				}
			}while(indexFirstTAG != -1 & indexSecondTAG != -1);
			// The text is never empty at this point because each replacement inserts non-blank
			// marker text, so this call does not return null.
			Vector<String> vectorOfWords = turnStringOfWordsIntoVectorOfWords(StringOfWords);
			for(int i = 0; i < vectorOfWords.size(); i++){
				if(vectorOfWords.get(i).equals("Â¬Â§")){
					vectorOfWords.setElementAt(vectorOfWordsTemp.get(0), i);
					vectorOfWordsTemp.remove(0);
				}
			}
			return vectorOfWords;
		}
		else{
			return null;
		}
	}

}
